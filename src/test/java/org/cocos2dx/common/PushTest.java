/*
 * Robolectric tests of Umeng push setup in the application classes. After the application starts,
 * the shared helper checks three things: the saved configuration, exactly one registration log,
 * and that a delivered message becomes a system notification only once the app has no running
 * processes. The manifest's application and AquariusApplication must use the placeholder keys.
 * PiscesApplication leaves push off unless a subclass calls initPush. Each test only reads the
 * state that the application's onCreate left behind.
 */
package org.cocos2dx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A subclass that switches push on for Pisces by calling initPush with its own key and secret.
     */
    public static class PushedApplication extends PiscesApplication {
        @Override
        public void onCreate() {
            super.onCreate();
            // This runs after super.onCreate, so anything the base class sets up first is already
            // in place.
            initPush("PISCES_KEY", "PISCES_SECRET");
        }
    }

    /** Push is configured and registered, and a message shows as a notification only in the background. */
    private static void assertPushSetUp(String appKey, String secret) {
        // This is the application Robolectric built from the test's @Config, or from the manifest
        // when there is none.
        Application application = RuntimeEnvironment.getApplication();
        SharedPreferences config = UMConfigure.configuration(application);
        assertEquals(appKey, config.getString("appkey", null));
        assertEquals(application.getPackageName(), config.getString("channel", null));
        assertEquals(1, config.getInt("deviceType", 0));
        assertEquals(secret, config.getString("pushSecret", null));
        // Exactly one PushAgent log line means registration ran once. A second init during startup
        // would make this fail.
        assertEquals(1, ShadowLog.getLogsForTag("PushAgent").size());

        PushAgent agent = PushAgent.getInstance(application);
        agent.deliver(new UMessage("Event", "in the foreground"));
        // With the process list empty, the app no longer counts as being in the foreground, so
        // only the second message should be posted.
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of());
        agent.deliver(new UMessage("Event", "in the background"));

        List<Notification> shown = shadowOf((NotificationManager) application
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // A count of exactly one shows the foreground message was not posted.
        assertEquals(1, shown.size());
        assertEquals("Event", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("in the background", shadowOf(shown.get(0)).getContentText());
    }

    @Test
    @Config(application = AquariusApplication.class)
    public void aquariusSetsUpPushOnCreate() {
        assertPushSetUp("YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
    }

    @Test
    public void myApplicationSetsUpPushWhenTheSdkApplicationStarts() {
        // There is no @Config here, so the manifest's application runs. AppActivityTest shows it
        // is an MLApplication, so push has to be set up through the listener it relays to.
        assertPushSetUp("YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
    }

    @Test
    @Config(application = PiscesApplication.class)
    public void piscesLeavesPushOff() {
        // This checks that the key is absent entirely, not merely empty.
        assertFalse(UMConfigure.configuration(RuntimeEnvironment.getApplication()).contains("appkey"));
        assertTrue(ShadowLog.getLogsForTag("PushAgent").isEmpty());
    }

    @Test
    @Config(application = PushedApplication.class)
    public void piscesSubclassTurnsPushOn() {
        assertPushSetUp("PISCES_KEY", "PISCES_SECRET");
    }
}
