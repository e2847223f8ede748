// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

import android.graphics.Bitmap;

import com.mlgame.sdk.verify.MLGameToken;

import java.util.Map;

public interface MLGameListener {
    void onInitResult(MLInitResult initResult);

    void onResult(int resultCode, String msg);

    void onAuthResult(MLGameToken token);

    void onLoginResult(Map map);

    void onSwitchAccount();

    void onSwitchAccount(Map map);

    void onLogout();

    void onPayResult(MLPayResult payResult);

    Bitmap onBitmap();

    void onCustomData(String jsonData);

    void onCustomAdExtraData(String adJsonData);
}
