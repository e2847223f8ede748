// Replacement for Umeng push (its SDK and server cannot be had here): it does the work on the device.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the push configuration in the app's preferences "umeng". */
public class UMConfigure {

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        configuration(context).edit().putString("appkey", appKey).putString("channel", channel)
                .putInt("deviceType", deviceType).putString("pushSecret", pushSecret).apply();
    }

    public static SharedPreferences configuration(Context context) {
        return context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
    }
}
