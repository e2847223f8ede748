// Stand-in for the Manling channel SDK (a sign-in and billing service, not rebuilt here).
package com.mlgame.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MLSDK {
    private static final MLSDK instance = new MLSDK();
    Application application;

    public static MLSDK getInstance() {
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /** The channel number that the manifest's meta-data "MLChannel" gives. */
    public int getCurrChannel() {
        return metaData(application).getInt("MLChannel");
    }

    static Bundle metaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
