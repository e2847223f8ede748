// Replacement for Umeng push (its SDK and server cannot be had here): it does the work on the device.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Shows each push message as a notification, tagged "umeng" so that its ids are its own. */
public class UmengMessageHandler {
    private int nextId;

    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify("umeng", nextId++, notification);
    }
}
