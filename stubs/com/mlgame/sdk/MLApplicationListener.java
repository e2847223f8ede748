// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** The game's application callbacks, relayed by the SDK's application. */
public interface MLApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
