/*
 * Robolectric tests of NotificationAlarmReceiver. Each broadcast carries a message and an id. The
 * receiver posts a notification titled with the app name that reopens AppActivity. It posts
 * nothing while AppActivity is the top task and the screen is on. Notifications are keyed by the
 * id, so a repeat id replaces the earlier one and a missing id uses 0.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmReceiverTest {
    /**
     * JUnit creates a new test instance for each test, so these fields always refer to that test's
     * application.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

    private void broadcast(Intent extras) {
        // setClass makes the intent explicit, so only this receiver gets it. The caller's extras
        // stay on the intent.
        application.sendBroadcast(extras.setClass(application, NotificationAlarmReceiver.class));
        // Robolectric delivers broadcasts on the main looper. Idling it runs onReceive before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postsANotificationThatOpensTheGame() {
        broadcast(new Intent().putExtra("msg", "Energy is full").putExtra("id", 7));

        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals(application.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("Energy is full", shadowOf(notification).getContentText());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // The flags are masked so that only auto-cancel is checked; other notification flags may
        // be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        ShadowPendingIntent content = shadowOf(notification.contentIntent);
        // The id extra is also the PendingIntent's request code, so each id gets a PendingIntent
        // of its own.
        assertEquals(7, content.getRequestCode());
        assertEquals(AppActivity.class.getName(), content.getSavedIntent().getComponent().getClassName());
        // The flags must be exactly NEW_TASK|CLEAR_TOP, with no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                content.getSavedIntent().getFlags());

        broadcast(new Intent().putExtra("msg", "Energy is full again").putExtra("id", 7));
        // The same id 7 replaces the first notification rather than adding a second one.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Energy is full again", shadowOf(shadowOf(notifications).getNotification(7)).getContentText());

        broadcast(new Intent().putExtra("msg", "No id"));
        // With no "id" extra the receiver posts under id 0.
        assertNotNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void postsNothingWhileTheGameIsTheTopTaskWithTheScreenOn() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(application, AppActivity.class);
        // The only running task has AppActivity as its top activity, which is what the receiver
        // treats as the game being in front.
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(top));
        PowerManager power = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

        shadowOf(power).setIsScreenOn(true);
        broadcast(new Intent().putExtra("msg", "Energy is full").putExtra("id", 7));
        assertEquals(0, shadowOf(notifications).size());

        // With the game still the top task, turning the screen off is enough to make the receiver
        // post.
        shadowOf(power).setIsScreenOn(false);
        broadcast(new Intent().putExtra("msg", "Energy is full").putExtra("id", 7));
        assertEquals(1, shadowOf(notifications).size());
    }
}
