// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame;

import android.util.Log;

import com.mlgame.sdk.MLUserExtraData;
import com.mlgame.sdk.verify.MLGameToken;

import java.util.Set;
import java.util.UUID;

/** Account calls. Sign-in is local: one user id for the process and a fresh token each time. */
public class MLGameUser {
    private static final String TAG = "MLGameUser";
    private static final Set<String> FEATURES =
            Set.of("logout", "exit", "showAccountCenter", "customExtraData", "submitExtraData");
    private static final MLGameUser instance = new MLGameUser();
    private final String userId = UUID.randomUUID().toString();
    private boolean refuseLogin;

    public static MLGameUser getInstance() {
        return instance;
    }

    /** Makes the following sign-ins fail (or succeed again). */
    public void setRefuseLogin(boolean refuseLogin) {
        this.refuseLogin = refuseLogin;
    }

    public void login() {
        MLGameSDK.getInstance().listener.onAuthResult(refuseLogin ? new MLGameToken(false, null, null)
                : new MLGameToken(true, userId, UUID.randomUUID().toString()));
    }

    public void switchLogin() {
        MLGameSDK.getInstance().listener.onSwitchAccount();
    }

    public void logout() {
        MLGameSDK.getInstance().listener.onLogout();
    }

    public boolean isSupport(String name) {
        return FEATURES.contains(name);
    }

    public void exit() {
        Log.d(TAG, "exit");
    }

    public void showAccountCenter() {
        Log.d(TAG, "showAccountCenter");
    }

    public void customExtraData(String extraData) {
        Log.d(TAG, "customExtraData " + extraData);
    }

    public void submitExtraData(MLUserExtraData extraData) {
        Log.d(TAG, "submitExtraData " + extraData);
    }
}
