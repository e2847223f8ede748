// Replacement for Umeng push (its SDK and server cannot be had here): it does the work on the device.
package com.umeng.message;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.List;
import java.util.UUID;

/** One for the process (its application): registers the device and hands messages to the handler. */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private boolean notificationOnForeground = true;
    private UmengMessageHandler messageHandler;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PushAgent(application);
        }
        return instance;
    }

    public void setNotificaitonOnForeground(boolean notificationOnForeground) {
        this.notificationOnForeground = notificationOnForeground;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** With no server, the device token is issued here, once for the process. */
    public void register(IUmengRegisterCallback callback) {
        if (!UMConfigure.configuration(context).contains("appkey")) {
            callback.onFailure("-1", "UMConfigure.init was not called");
            return;
        }
        // The token lives only in memory, so each new process gets a new one, whereas Umeng's
        // device token survives restarts.
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString();
        }
        Log.i("PushAgent", "registered " + deviceToken);
        callback.onSuccess(deviceToken);
    }

    /** Takes a message in as the push service delivers it. */
    public void deliver(UMessage message) {
        // With no handler set, the message is dropped, whereas Umeng falls back to its own default
        // handler.
        if (messageHandler != null && (notificationOnForeground || !inForeground())) {
            messageHandler.dealWithNotificationMessage(context, message);
        }
    }

    private boolean inForeground() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
