/*
 * The Cocos2d-x Lua game's entry activity. Each Android callback first runs the Cocos2dxActivity
 * version and then calls the method of the same name on the TL3rdSDKManagerManlingHW singleton.
 * The manager therefore sees the events in the order the activity gets them, and it always sees
 * them after the engine. The two exceptions are onCreate, which maps to init, and onDestroy, which
 * maps to destroy.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.sdk.TL3rdSDKManagerManlingHW;

/**
 * The game's start. It hands itself to the Manling manager and forwards its lifecycle, results
 * and new intents to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager gets this activity only after super.onCreate has built the engine's view.
        // AppActivityTest expects the SDK to log "init" before "onCreate".
        TL3rdSDKManagerManlingHW.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TL3rdSDKManagerManlingHW.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        TL3rdSDKManagerManlingHW.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TL3rdSDKManagerManlingHW.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TL3rdSDKManagerManlingHW.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TL3rdSDKManagerManlingHW.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager's destroy call comes after super.onDestroy, so it is the last call the
        // manager receives. AppActivityTest sees it logged as the SDK's onDestroy.
        TL3rdSDKManagerManlingHW.getInstance().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null; AppActivityTest passes null. It is forwarded as it came, together with
        // both codes.
        TL3rdSDKManagerManlingHW.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TL3rdSDKManagerManlingHW.getInstance().onNewIntent(intent);
    }
}
