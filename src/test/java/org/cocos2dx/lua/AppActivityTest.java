/*
 * Checks the app wiring end to end. The manifest's application is the SDK's MLApplication and has
 * registered itself with MLSDK. The launcher intent opens AppActivity. Running the activity
 * through a full lifecycle replaces the SDK listener and makes the SDK log each forwarded callback
 * exactly once, in order.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.mlgame.MLGameSDK;
import com.mlgame.sdk.MLApplication;
import com.mlgame.sdk.MLGameListener;
import com.mlgame.sdk.MLSDK;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsFromTheManifestAndForwardsItsLifecycleToTheSdk() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MLApplication);
        // MLApplication stores itself in MLSDK from attachBaseContext, so the instance must be the
        // same object.
        assertSame(application, MLSDK.getInstance().getApplication());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // The listener is captured before launch so the test can prove that the activity's start
        // installs a new one.
        MLGameListener before = MLGameSDK.getInstance().getSDKListener();

        // setup() runs create, start and resume. That accounts for the first four entries in the
        // expected list.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        controller.get().onActivityResult(7, 1, null);
        controller.newIntent(new Intent("again"));
        // A second cycle: restart must be logged before the following onStart and onResume.
        controller.pause().stop().restart().resume().pause().stop().destroy();

        assertNotNull(MLGameSDK.getInstance().getSDKListener());
        assertNotSame(before, MLGameSDK.getInstance().getSDKListener());
        // Only the first word of each message is kept, because the SDK stub appends arguments
        // after a space (for example "init <activity>").
        List<String> calls = ShadowLog.getLogsForTag("MLGameSDK").stream()
                .map(log -> log.msg.split(" ")[0]).collect(Collectors.toList());
        // init comes before onCreate because AppActivity calls the manager's init only after
        // super.onCreate.
        assertEquals(List.of("init", "onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent",
                "onPause", "onStop", "onRestart", "onStart", "onResume", "onPause", "onStop", "onDestroy"), calls);
    }
}
