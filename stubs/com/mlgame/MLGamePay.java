// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame;

import android.app.Activity;
import android.util.Log;

import com.mlgame.sdk.MLPayParams;
import com.mlgame.sdk.MLPayResult;

/** Billing stand-in: every order is answered unpaid. */
public class MLGamePay {
    private static final MLGamePay instance = new MLGamePay();

    public static MLGamePay getInstance() {
        return instance;
    }

    public void pay(Activity activity, MLPayParams params) {
        Log.d("MLGamePay", "pay " + params);
        MLGameSDK.getInstance().listener.onPayResult(new MLPayResult(false, params));
    }
}
