// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

/** The outcome of an order. */
public class MLPayResult {
    private final boolean paid;
    private final MLPayParams order;

    public MLPayResult(boolean paid, MLPayParams order) {
        this.paid = paid;
        this.order = order;
    }

    @Override
    public String toString() {
        return "MLPayResult{paid=" + paid + ", product=" + order.values.get("productName")
                + ", price=" + order.values.get("price") + "}";
    }
}
