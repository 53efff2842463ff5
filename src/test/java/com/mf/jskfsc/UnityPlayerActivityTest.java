/*
 * Checks UnityPlayerActivity's startup, sign-in, real-name, update, ad and lifecycle behaviour,
 * reading the outcome from what Robolectric records: dialogs, toasts, activities started for a
 * result, and log lines under fixed tags. Each test arranges the device first through the helpers
 * (HMS Core present or not, a HUAWEI ID account, network up or down), then calls launch(), which
 * sets the activity up and drains the main looper so that posted ad and task callbacks have run
 * before anything is checked. Dialogs are answered through click, exits are caught by assertExits,
 * and setUp resets static state that would otherwise carry over between tests.
 */
package com.mf.jskfsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Its account type is the HMS Core package name, the same string
     * HuaweiApiAvailability.HMS_CORE holds.
     */
    private final Account player = new Account("玩家", "com.huawei.hwid");
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        // Static fields survive between tests in the same JVM, so each test starts from the values
        // under which ChaPing shows an interstitial: isOnclick true and num 0.
        UnityPlayerActivity.isOnclick = true;
        UnityPlayerActivity.num = 0;
        // A null published version gives the no-update log; registered is cleared so each test
        // sees only what its own launch registers.
        AppUpdateClient.published = null;
        JosAppsClient.registered = null;
        hmsCore(true);
    }

    private void hmsCore(boolean installed) {
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.huawei.hwid";
            shadowOf(context.getPackageManager()).installPackage(info);
        } else {
            shadowOf(context.getPackageManager()).removePackage("com.huawei.hwid");
        }
    }

    private void signIn() {
        // This account is what the tests treat as a signed-in HUAWEI ID: with it silent sign-in
        // succeeds, without it the sign-in dialog opens.
        AccountManager.get(context).addAccountExplicitly(player, null, null);
    }

    private void networkDown() {
        // With no active network AdParam.served is false, so every ad load fails with
        // NETWORK_ERROR, the 2 at the end of the expected failure logs.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void launch() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void pauseAndResume() {
        // Runs posts that fall due within the next 50 ms before the pause, then drains whatever
        // the resume posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        controller.pause().resume();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts exact matches so a test can require that a step ran exactly once, for example no
     * second banner load on a later resume.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog also returns dismissed dialogs, so only a showing one counts; null
        // means no dialog is on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /**
     * Turns System.exit into an exception: checkExit throws with the status in its message, and
     * checkPermission allows everything else so the test keeps running and can put the old manager
     * back. This depends on the JVM still allowing System.setSecurityManager.
     */
    private void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            action.run();
            // fail throws AssertionError, not SecurityException, so it escapes the catch and fails
            // the test.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // Only an exit with status 0 is accepted.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps later tests and the test runner free of the exit trap.
            System.setSecurityManager(previous);
        }
        // System.exit throws here, so nothing after it in the activity runs; finish() therefore
        // had to be called before the exit.
        assertTrue(activity.isFinishing());
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsUnityPlayerAndSetsUpSdks() {
        launch();
        assertSame(activity.mUnityPlayer, content().getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertEquals(1, logged("Umeng", "init YOUR_UMENG_APP_KEY channel HUAWEI device type 1"));
        assertEquals(1, logged("TAG", "huaweiCheckUpd: "));
        assertTrue(activity.SDKisInited);
    }

    @Test
    public void missingHmsCoreAsksForItAndExits() {
        hmsCore(false);
        launch();
        AlertDialog dialog = dialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("请到华为应用商店下载最新HMS Core", shadowOf(dialog).getMessage());
        assertFalse(activity.SDKisInited);
        assertExits(() -> click(dialog, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void hmsCoreInstalledLaterHidesDialogInitsAndLoadsBanner() {
        hmsCore(false);
        launch();
        AlertDialog dialog = dialog();
        hmsCore(true);
        // HMS Core appears while the app is paused; the resume must notice it, hide the
        // missing-HMS dialog and do the startup it skipped.
        pauseAndResume();
        assertFalse(dialog.isShowing());
        assertTrue(activity.SDKisInited);
        assertEquals(1, logged("zzz", "onAdLoaded"));
        int views = content().getChildCount();
        // A second resume with HMS Core still present must neither load another banner nor add
        // views, so that startup runs only once.
        pauseAndResume();
        assertEquals(1, logged("zzz", "onAdLoaded"));
        assertEquals(views, content().getChildCount());
    }

    @Test
    public void signInDialogStartsSignInScreenAndTakesItsAnswer() {
        launch();
        assertEquals(1, logged("TAG", "静默登录失败，拉起登录对话框"));
        AlertDialog dialog = dialog();
        assertEquals("登录", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, started.requestCode);
        assertEquals(AccountAuthService.SIGN_IN, started.intent.getAction());
        assertTrue(started.intent.getBooleanExtra(AccountAuthManager.AUTHORIZATION_CODE, false));

        Intent answer = new Intent().putExtra(AccountAuthManager.DISPLAY_NAME, "玩家")
                .putExtra(AccountAuthManager.AUTHORIZATION_CODE, "code-1");
        // receiveResult looks up the request code for this intent and delivers the answer to
        // onActivityResult, which then logs the authorization code.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
        assertEquals(1, logged("TAG", "serverAuthCode:code-1"));
        assertNull(dialog());
    }

    @Test
    public void failedSignInShowsDialogAgainAndExitLeaves() {
        launch();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled sign-in with no data must bring the sign-in dialog back.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        AlertDialog again = dialog();
        assertEquals("登录", shadowOf(again).getTitle());
        assertExits(() -> click(again, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void signedInDeviceSignsInSilentlyAndChecksRealName() {
        signIn();
        launch();
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("TAG", "实名认证成功，玩家已实名。"));
        assertNull(dialog());
    }

    @Test
    public void resumeChecksRealNameAgain() {
        signIn();
        launch();
        pauseAndResume();
        // One check at launch and one on the resume make 2.
        assertEquals(2, logged("TAG", "实名认证成功，玩家已实名。"));
    }

    @Test
    public void failedRealNameCheckToastsAndSignsInSilentlyAgain() {
        signIn();
        launch();
        // Removing the account after launch makes the resume's real-name check fail, and the
        // silent sign-in that follows fails too, which opens the sign-in dialog.
        AccountManager.get(context).removeAccountExplicitly(player);
        pauseAndResume();
        assertEquals("实名认证失败，玩家未实名或未登录。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("TAG", "静默登录失败，拉起登录对话框"));
        assertEquals("登录", shadowOf(dialog()).getTitle());
    }

    @Test
    public void playerWithoutRealNameIsToldAndNotSignedInAgain() {
        signIn();
        // The account is present, so silent sign-in succeeds, but its realName data reads false
        // and the real-name check fails: one success line, a failure toast and no repeated
        // sign-in.
        AccountManager.get(context).setUserData(player, "realName", "false");
        launch();
        assertEquals("实名认证失败，玩家未实名或未登录。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("TAG", "静默登录成功，进行实名验证"));
    }

    @Test
    public void updateCheckLogsNoUpdate() {
        signIn();
        launch();
        assertEquals(1, logged("TAG", "onUpdateInfo status: 0, rtnCode: -10000, rtnMessage: null"));
        assertNull(dialog());
    }

    @Test
    public void newerVersionShowsForcedUpdateDialog() {
        AppUpdateClient.published = new ApkUpgradeInfo(2, "1.1");
        signIn();
        launch();
        AlertDialog dialog = dialog();
        assertEquals("新版本 1.1", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(1, logged("TAG", "checkUpdatePop success"));
    }

    @Test
    public void bannerLoadsAtTheBottom() {
        launch();
        // The banner's container is the second child of the content frame, after the Unity player.
        ViewGroup container = (ViewGroup) content().getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        BannerView banner = (BannerView) container.getChildAt(0);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText());
        assertEquals(1, logged("zzz", "onAdLoaded"));
    }

    @Test
    public void failedBannerLoadIsLogged() {
        networkDown();
        launch();
        assertEquals(1, logged("zzz", "当广告加载失败时调用。: 2"));
    }

    @Test
    public void rewardVideoTellsTheGame() {
        launch();
        activity.GameVideo1("gold");
        idle();
        assertEquals(1, logged("Unity", "message AndroidObj.AdSuccessCallBack(gold)"));
    }

    @Test
    public void failedRewardLoadToasts() {
        launch();
        // Taking the network down only after launch lets the banner load but makes the reward ad
        // fail.
        networkDown();
        activity.GameVideo1("gold");
        idle();
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        // No Unity line starting with message means the game was never told of a reward.
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().noneMatch(item -> item.msg.startsWith("message")));
    }

    @Test
    public void interstitialShowsCentredAndCloses() {
        launch();
        int before = content().getChildCount();
        activity.ChaPing();
        idle();
        // The interstitial is added as a new last child of the content frame, after the children
        // already there.
        FrameLayout shown = (FrameLayout) content().getChildAt(before);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) shown.getLayoutParams()).gravity);
        assertEquals("示例广告 YOUR_NATIVE_AD_ID", ((TextView) shown.findViewById(R.id.ad_title)).getText());
        assertEquals("示例广告源", ((TextView) shown.findViewById(R.id.ad_source)).getText());
        assertEquals("了解详情", ((TextView) shown.findViewById(R.id.ad_call_to_action)).getText());
        assertNotNull(shown.findViewById(R.id.ad_media).getBackground());

        // Closing removes the view, and the second ChaPing showing one again shows that closing
        // also lets the next interstitial through.
        shown.findViewById(R.id.close_btn).performClick();
        assertEquals(before, content().getChildCount());
        activity.ChaPing();
        idle();
        assertEquals(before + 1, content().getChildCount());
    }

    @Test
    public void failedInterstitialLetsTheNextThrough() {
        launch();
        networkDown();
        activity.ChaPing();
        idle();
        assertEquals(1, logged("TAG", "原生广告获取失败: 2"));
        // After a failed load isOnclick is true again, so a failure does not block the next
        // interstitial.
        assertTrue(UnityPlayerActivity.isOnclick);
    }

    @Test
    public void interstitialIsHeldBackByNumAndTheMarch2023Window() {
        launch();
        int before = content().getChildCount();
        // The count compared further down was taken before this call, so it also proves that num 1
        // added nothing.
        UnityPlayerActivity.num = 1;
        activity.ChaPing();
        idle();
        UnityPlayerActivity.num = 0;
        int year = UnityPlayerActivity.year;
        UnityPlayerActivity.year = 2023;
        UnityPlayerActivity.month = 2;
        UnityPlayerActivity.day = 15;
        // On year 2023, month 2, day 15 no interstitial appears, and on day 16 one does; year is
        // put back in finally to the value the activity had.
        try {
            activity.ChaPing();
            idle();
            assertEquals(before, content().getChildCount());
            UnityPlayerActivity.day = 16;
            activity.ChaPing();
            idle();
            assertEquals(before + 1, content().getChildCount());
        } finally {
            UnityPlayerActivity.year = year;
        }
    }

    @Test
    public void quitGameExits() {
        launch();
        assertExits(activity::QuitGame);
    }

    @Test
    public void antiAddictionExitExits() {
        launch();
        // JosAppsClient.registered holds what the activity registered at launch, so calling its
        // anti-addiction onExit acts as the game service telling the player to leave.
        assertExits(() -> JosAppsClient.registered.getAntiAddictionCallback().onExit());
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        launch();
        // The buoy may be shown more than once during launch, so the count is taken first and the
        // resume must add exactly one.
        long buoyShown = logged("HMS", "buoy shown");
        controller.pause();
        assertEquals(1, logged("Unity", "pause"));
        assertEquals(1, logged("HMS", "buoy hidden"));
        assertEquals(1, logged("Umeng", "pause UnityPlayerActivity"));
        controller.resume();
        // setup() already resumed once, so one more resume makes 2.
        assertEquals(2, logged("Unity", "resume"));
        assertEquals(2, logged("Umeng", "resume UnityPlayerActivity"));
        assertEquals(buoyShown + 1, logged("HMS", "buoy shown"));

        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // onLowMemory gives one line and only TRIM_MEMORY_RUNNING_CRITICAL of the two trims gives
        // another, hence 2; RUNNING_LOW must not be passed on.
        assertEquals(2, logged("Unity", "low memory"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The 2 is Configuration.ORIENTATION_LANDSCAPE.
        assertEquals(1, logged("Unity", "configuration 2"));
        controller.windowFocusChanged(false);
        assertEquals(1, logged("Unity", "window focus false"));

        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        MotionEvent scroll = MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0);
        scroll.setSource(android.view.InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(scroll));
        // Key down, key up, touch and scroll each log one event line, hence 4; each dispatch must
        // also report the event as handled.
        assertEquals(4, ShadowLog.getLogsForTag("Unity").stream().filter(item -> item.msg.startsWith("event")).count());

        // Tearing down through destroy must tell Unity to quit exactly once.
        controller.pause().stop().destroy();
        assertEquals(1, logged("Unity", "quit"));
    }
}
