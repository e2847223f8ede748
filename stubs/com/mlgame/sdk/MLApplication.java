// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The SDK's application: it hands itself to MLSDK and relays to the MLApplicationListener class
 * that the manifest's meta-data "MLApplicationListener" names.
 */
public class MLApplication extends Application {
    private MLApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MLSDK.getInstance().application = this;
        try {
            listener = (MLApplicationListener) Class.forName(MLSDK.metaData(base).getString("MLApplicationListener"))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        listener.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listener.onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        listener.onProxyConfigurationChanged(newConfig);
    }
}
