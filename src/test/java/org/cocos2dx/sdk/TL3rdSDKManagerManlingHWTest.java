/*
 * Robolectric tests of the Manling channel manager. Each test launches AppActivity, which calls
 * the manager's init, and then drives the singleton. The game's native callbacks are replaced by a
 * shadow that records them, tagged with the thread they ran on. Results reach the game on the GL
 * thread, after the SDK's main-thread posts. callbacks() therefore idles the main looper and then
 * waits for a marker queued on the GL thread. Calls into the SDK are checked through the SDK
 * stubs' logs, read with logs(tag).
 */
package org.cocos2dx.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.mlgame.MLGameSDK;
import com.mlgame.MLGameUser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * This shadow applies to every test in the class, so no real native code is ever called.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TL3rdSDKManagerManlingHWTest.ShadowTL3rdSDKHelper.class)
public class TL3rdSDKManagerManlingHWTest {

    /** Stands in for the game's native library: records each callback with the thread it came on. */
    @Implements(TL3rdSDKHelper.class)
    public static class ShadowTL3rdSDKHelper {
        /**
         * Static and synchronized, because the GL thread appends while the test thread reads.
         * startTheGame clears it before each test.
         */
        static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected static void LoginCallback(int errorCode, String userInfo) {
            // Prefixing the thread name lets tests assert that a callback ran on the "GLThread".
            calls.add(Thread.currentThread().getName() + " Login " + errorCode + " " + userInfo);
        }

        @Implementation
        protected static void PayCallback(int errorCode, String payInfo) {
            calls.add(Thread.currentThread().getName() + " Pay " + errorCode + " " + payInfo);
        }

        @Implementation
        protected static void UserCallback(int errorCode, String userInfo) {
            calls.add(Thread.currentThread().getName() + " User " + errorCode + " " + userInfo);
        }
    }

    /** A GL thread that is done before the caller starts waiting. */
    @Implements(Cocos2dxActivity.class)
    public static class ShadowFastGLThread extends ShadowActivity {
        @Implementation
        protected void runOnGLThread(Runnable runnable) {
            // Runs the work at once on the calling thread, so a capture's work has already
            // finished before the capture code starts waiting.
            runnable.run();
        }
    }

    private AppActivity activity;
    private TL3rdSDKManager manager;

    @Before
    public void startTheGame() {
        // The list is static, so entries from earlier tests would otherwise remain.
        ShadowTL3rdSDKHelper.calls.clear();
        // The MLGameUser singleton keeps this flag across tests, and
        // loginSendsTheUserAndTokenOrAFailure leaves it true.
        MLGameUser.getInstance().setRefuseLogin(false);
        // setup() runs AppActivity.onCreate, which calls the manager's init and installs the SDK
        // listener every test relies on.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        manager = TL3rdSDKManagerManlingHW.getInstance();
    }

    /**
     * Keys and values alternate, so params("a", "1", "b", "2") gives {a=1, b=2}. A later duplicate
     * key overwrites the earlier one. An odd number of arguments throws at i + 1.
     */
    private static HashMap<String, String> params(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** Runs what was posted to the main thread, then waits until the GL thread has run what it was given. */
    private List<String> callbacks() throws InterruptedException {
        // Runs the SDK's main-thread posts first, since they are what queue the GL-thread
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // The latch is queued behind any GL work already queued, so once it counts down that
        // earlier work has run.
        activity.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // This returns the live shared list, not a copy.
        return ShadowTL3rdSDKHelper.calls;
    }

    /** The SDK asks for a screenshot from its own thread; a hang fails after 10 s. */
    private static Bitmap capture() throws Exception {
        // The call runs on a separate thread because the SDK does not call onBitmap from the main
        // thread. get throws TimeoutException after 10 s.
        return Executors.newSingleThreadExecutor()
                .submit(() -> MLGameSDK.getInstance().getSDKListener().onBitmap()).get(10, TimeUnit.SECONDS);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void loginSendsTheUserAndTokenOrAFailure() throws Exception {
        manager.login();
        String call = callbacks().get(0);
        // The expected format is "GLThread Login 1101 " followed by a JSON object with non-empty
        // uid and token.
        assertTrue(call, call.startsWith("GLThread Login 1101 "));
        JSONObject user = new JSONObject(call.substring("GLThread Login 1101 ".length()));
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());

        MLGameUser.getInstance().setRefuseLogin(true);
        manager.login();
        // Index 1, because the successful call is still in the list. A refused sign-in gives 1102
        // with the text "login failed".
        assertEquals("GLThread Login 1102 login failed", callbacks().get(1));
    }

    @Test
    public void payHandsEveryParamToTheSdk() throws Exception {
        // The logged MLPayParams shows how keys are renamed: areaId becomes serverId, areaName
        // becomes serverName, touchuan becomes extension, gold becomes coinNum and notifyUrl
        // becomes payNotifyUrl. buyNum is always 1.
        manager.pay(params("orderId", "o1", "areaId", "s1", "areaName", "Server 1", "roleName", "Hero",
                "roleId", "r1", "roleLevel", "12", "productName", "Gems", "productDesc", "60 gems", "price", "6",
                "touchuan", "ext", "currency", "CNY", "productId", "p1", "vip", "3",
                "notifyUrl", "http://localhost/notify", "gold", "60"));

        // The pay stub always answers unpaid, and the game gets code 2001 with the text "switch
        // account".
        assertEquals(List.of("GLThread Pay 2001 switch account"), callbacks());
        assertEquals(List.of("pay MLPayParams{buyNum=1, currency=CNY, coinNum=60, extension=ext, price=6, "
                + "productId=p1, productName=Gems, productDesc=60 gems, roleId=r1, roleLevel=12, roleName=Hero, "
                + "serverId=s1, serverName=Server 1, vip=3, payNotifyUrl=http://localhost/notify}"), logs("MLGamePay"));
        // The manager logs the SDK's result under its own tag.
        assertTrue(logs("TL3rdSDKManagerManlingHW")
                .contains("onPayResult :MLPayResult{paid=false, product=Gems, price=6}"));
    }

    @Test
    public void payRejectsABadRoleLevelAndLeavesAnEmptyNotifyUrlUnset() throws Exception {
        HashMap<String, String> order = params("roleLevel", "high", "gold", "60", "price", "6", "notifyUrl", "");
        // "high" is not an integer, so pay throws before anything reaches the SDK. The empty
        // callbacks() result confirms this.
        assertThrows(NumberFormatException.class, () -> manager.pay(order));
        assertTrue(callbacks().isEmpty());

        // The same map is reused with a valid level. The empty notifyUrl must lead to
        // setPayNotifyUrl not being called.
        order.put("roleLevel", "12");
        manager.pay(order);
        assertEquals(1, callbacks().size());
        // get(0) is used because the failed call logged nothing to MLGamePay.
        assertFalse(logs("MLGamePay").get(0).contains("payNotifyUrl"));
    }

    @Test
    public void switchAccountAndLogoutReachTheGame() throws Exception {
        manager.switchAccount();
        MLGameSDK.getInstance().getSDKListener().onSwitchAccount(new HashMap<>());
        manager.logout();
        // Both onSwitchAccount overloads give code 1201, and logout gives 1404. Each callback
        // appears once and in call order.
        assertEquals(List.of("GLThread User 1201 switch account", "GLThread User 1201 switch account",
                "GLThread User 1404 switch account"), callbacks());
    }

    @Test
    public void roleDataExtraDataExitAndAccountCentreReachTheSdk() {
        HashMap<String, String> role = params("eventName", "levelUp", "roleId", "r1");
        manager.submitData(role);
        // The roleId is changed after submitData, yet the log still shows r1. The values were
        // therefore read during the call.
        role.put("roleId", "changed");
        manager.callWithData(params("funcName", "CustomExtraDATA", "extraData", "{\"a\":1}"));
        // Only funcName "CustomExtraDATA" forwards its extraData. Any other name is dropped, which
        // keeps the log at four entries.
        manager.callWithData(params("funcName", "other", "extraData", "ignored"));
        manager.showExitDlg();
        ((TL3rdSDKManagerManlingHW) manager).showAccountCenter();
        // Idling runs any calls the manager posted to the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sdk = logs("MLGameUser");
        assertEquals(4, sdk.size());
        assertTrue(sdk.get(0), sdk.get(0).startsWith("submitExtraData MLUserExtraData{"));
        assertTrue(sdk.get(0), sdk.get(0).contains("eventName=levelUp") && sdk.get(0).contains("roleId=r1"));
        assertEquals(List.of("customExtraData {\"a\":1}", "exit", "showAccountCenter"), sdk.subList(1, 4));
    }

    @Test
    public void answersTheSdkQueries() {
        // The manager reports the channel as a String; a plain manager reports "0".
        assertEquals("1001", manager.getCurrChannel());
        assertTrue(manager.isSupport("logout"));
        // Support is decided by the SDK's feature list, which does not include "pay".
        assertFalse(manager.isSupport("pay"));
        assertEquals(201, manager.getEmbedIntSDKType());
        assertEquals("SDK_ANDROID_MANLING_HW", manager.getEmbedStrSDKType());
    }

    @Test
    public void capturesTheScreenForTheSdk() throws Exception {
        Bitmap bitmap = capture();
        assertEquals(1152, bitmap.getWidth());
        // This is the size of the bitmap the capture must return.
        assertEquals(786, bitmap.getHeight());

        File capture = new File(activity.getCacheDir(), "capture.png");
        // Replacing the cached capture.png with a directory makes writing the capture fail. The
        // listener must then return null rather than throw or hang.
        assertTrue(capture.delete() && capture.mkdir());
        assertNull(capture());
    }

    @Test
    @Config(shadows = ShadowFastGLThread.class)
    public void aCaptureDoneBeforeTheWaitIsNotLost() throws Exception {
        // Even with GL work finishing before the wait starts, the capture is still returned.
        assertEquals(1152, capture().getWidth());
    }

    @Test
    public void aPlainManagerKeepsItsDefaults() {
        // These are the base class's defaults, without any SDK.
        TL3rdSDKManager none = new TL3rdSDKManager();
        assertEquals("0", none.getCurrChannel());
        assertFalse(none.isSupport("logout"));
        assertEquals(0, none.getEmbedIntSDKType());
        assertEquals("", none.getEmbedStrSDKType());
    }
}
