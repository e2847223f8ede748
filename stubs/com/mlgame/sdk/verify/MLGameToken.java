// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk.verify;

/** The outcome of a sign-in. */
public class MLGameToken {
    private final boolean suc;
    private final String sdkUserID;
    private final String token;

    public MLGameToken(boolean suc, String sdkUserID, String token) {
        this.suc = suc;
        this.sdkUserID = sdkUserID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }
}
