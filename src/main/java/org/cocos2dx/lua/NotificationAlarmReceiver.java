/*
 * Broadcast receiver that turns an intent carrying a message and an id into a status-bar
 * notification, but only when the app is not visibly in front. isTopActivity checks that the
 * screen is on and that this package owns the top activity of the most recent task; in that case
 * the message is dropped. Tapping the notification opens AppActivity.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import java.util.List;

public class NotificationAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("onCreate", "Notify onReceive : " + intent.getStringExtra("msg"));
        if (!isTopActivity(context)){
            String msg = intent.getStringExtra("msg");
            // The id serves as both the notification id and the PendingIntent request code, so a
            // repeated id replaces the earlier notification. A missing id falls back to 0.
            int id = intent.getIntExtra("id", 0);
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 设置打开 Activity 界面
            Intent notificationIntent = new Intent(context, AppActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP clears
            // anything stacked above an existing AppActivity.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // 创建通知
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentText(msg);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setSmallIcon(R.drawable.icon);
            builder.setTicker(msg);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(contentIntent);
            Notification mNot = builder.build();
            // 发送该通知
            mNM.notify(id, mNot);
        }

    }


    /**
     * 判断当前界面是否是ForegroundActivity, 即处于栈顶, 且屏幕点亮
     */
    protected static boolean isTopActivity(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn(); // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。

        Log.e("isTopActivity", "isTopActivity : " + isScreenOn);

        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        // With the screen on and this package on top, the result is true and no notification is
        // posted. With the screen off, the result is false even when the game is on top.
        return runningTaskInfos.size() > 0 && isScreenOn
                && packageName.equals(runningTaskInfos.get(0).topActivity.getPackageName());
    }
}
