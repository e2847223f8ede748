// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mlgame.sdk.MLGameListener;

/** The SDK's entry: it keeps the game's listener and logs each call that the game forwards. */
public class MLGameSDK {
    private static final String TAG = "MLGameSDK";
    private static final MLGameSDK instance = new MLGameSDK();
    MLGameListener listener;

    public static MLGameSDK getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.d(TAG, "init " + activity);
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
    }

    public void setSDKListener(MLGameListener listener) {
        this.listener = listener;
    }

    /** The listener that the SDK calls back. */
    public MLGameListener getSDKListener() {
        return listener;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }
}
