/*
 * Hosts a Unity game on Android and connects it to the HMS account, games and ads libraries and to
 * Umeng analytics. onCreate sets up the Unity view and runs the game-client init; when that init
 * succeeds it starts silent sign-in, and when HMS is missing it shows an exit-only dialog instead
 * of the banner. A failed sign-in opens a blocking dialog that launches the account sign-in screen
 * with request code 8888, which onActivityResult handles. A successful silent sign-in leads to a
 * player lookup, and onResume repeats that lookup. The static act and flags such as isOnclick,
 * inLogin and SDKisInited are shared across these callbacks, and GameVideo1 and ChaPing post the
 * reward and native interstitial loads to the UI thread.
 */
package com.mf.jskfsc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.Calendar;

public class UnityPlayerActivity extends Activity
{
    public static boolean isGameStart = false;
    static int day;
    static int month;
    /**
     * Gate for the native interstitial: loadAd goes ahead only while this is true and clears it at
     * once, so a second request made while one is loading or showing is dropped.
     */
    public static boolean isOnclick = true;
    static Calendar c;
    static int year;
    /**
     * Latest instance, set in onCreate. Static code such as loadBannerAd and the SDK callbacks use
     * it as their context, so it must be set before they run.
     */
    public static UnityPlayerActivity act;
    protected UnityPlayer mUnityPlayer;
    public static boolean isLogin;
    /**
     * ChaPing loads an interstitial only while this is 0.
     */
    public static int num;
    /**
     * Static so it outlives a single call: loadBannerAd destroys the previous banner before it
     * creates the next.
     */
    private static BannerView bannerView;
    private static final String AD_ID = "YOUR_REWARD_AD_ID";
    private RewardAd rewardAd;
    public static String transactionId;
    public static boolean isAdult;
    public static boolean isRealName;
    static {
        c = Calendar.getInstance();
        // The date is read once when the class loads, so a process that runs past midnight keeps
        // the old date. MONTH is zero-based (January is 0).
        day = c.get(Calendar.DAY_OF_MONTH);
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);
    }
    public PlayersClient client;
    /**
     * Default for integer extras that are missing from the update-check intent. A logged status or
     * rtnCode of -10000 therefore means the extra was absent.
     */
    public final int UPD_DEFAULT_VALUE ;

    public UnityPlayerActivity() {
        UPD_DEFAULT_VALUE = -10000;
        this.TAG = "TAG";
        this.sj = true;
        this.NVK=true;
        this.OnClient=false;
        this.IsChild = false;
        this.SDKisInited = false;
        this.inLogin = false;
        this.inRealNameDetection = false;
        this.signInDialog = null;
        this.hmsMissingDialog = null;
    }
    public String TAG;
    public boolean sj;
    public boolean NVK;
    public boolean OnClient;
    public boolean IsChild;

    private NativeAd globalNativeAd;
    /**
     * Set when either game-client init succeeds. onResume requires it before it starts a real-name
     * check.
     */
    public boolean SDKisInited;
    /**
     * True while a sign-in flow is pending, and onResume skips the real-name check while it is
     * set. A successful silent sign-in and every onPause clear it.
     */
    public boolean inLogin;
    /**
     * Set when a silent sign-in succeeds and cleared by onPause. GetGamePlayer reads it before
     * starting another silent sign-in.
     */
    private boolean loggedInSilently;
    public FrameLayout frameLayout;
    public FrameLayout adFrameLayout;
    /**
     * Guard that drops Real_Name_Detection calls arriving within 50 ms of an accepted one.
     */
    public boolean inRealNameDetection;
    public AlertDialog signInDialog;
    public AlertDialog hmsMissingDialog;
    // Setup activity layout
    //设置活动布局
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Analytics is set up before super.onCreate. Manual page collection is why onPause and
        // onResume call MobclickAgent themselves.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "HUAWEI", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
        // A window feature has to be requested before any content is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The Unity view fills the whole content. The banner and interstitial containers are later
        // layered over it with addContentView.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // act is set before huaweiInit, huaweiCheckUpd and the banner code, because they use it
        // instead of this.
        act = this;
        //华为初始化
        huaweiInit();
        huaweiCheckUpd();

        // The reward ad is built once here. loadRewardAd rebuilds it only if it is null.
        createRewardAd();

        // service must exist before any failure path reaches showSignInDialog, which uses
        // service.getSignInIntent.
        authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).
                setAuthorizationCode().createParams();

        service = AccountAuthManager.getService(this, authParams);

        AccountAuthParams authAccountPramsGame = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        // Game-client init whose anti-addiction onExit ends the activity and the process. Success
        // enables sign-in and starts silent sign-in, and a failure with status 7401 runs
        // HuaWei_LogIn. When HMS is available, HuaWei_LogIn below also starts a second, identical
        // init right after this one.
        JosApps.getJosAppsClient(this).init(
                new AppParams(authAccountPramsGame,
                        new AntiAddictionCallback() {
                            @Override
                            public void onExit() {
                                Log.e(TAG, "onExit: " );
                                finish();
                                System.exit(0);
                            }
                        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e(TAG, "onSuccess: ");
                        //显示悬浮按钮|Display the floating button
                        Games.getBuoyClient(act).showFloatWindow();
                        Log.e(TAG, "显示华为浮标: ");
                        //初始化成功才有进行登录操作的权限|
                        // Only after successful initialization, you have the permission to log on
                        SDKisInited = true;
                        HuaWeiLoginsilently();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: " + e);
                        if(e instanceof ApiException){
                            int status = ((ApiException) e).getStatusCode();
                            if(status== 7401){
                                Log.e(TAG, "onFailure: ");
                                HuaWei_LogIn();
                            }
                        }
                    }
                });
        //判断是否有Hms
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)== ConnectionResult.SUCCESS) {
            //开始登录
            HuaWei_LogIn();
            //横幅广告
            loadBannerAd();
        }else
        {
            // Without HMS only the exit dialog appears. onResume checks again and, on the first
            // resume that finds HMS, runs the login and banner steps skipped here.
            showHmsMissingDialog();
            Log.e(TAG, "onCreate: 弹出弹窗 退出游戏" );
        }
    }
    //开始实名
    public void Real_Name_Detection() {
        if (inRealNameDetection)
        {
            return;
        }
        // The flag is cleared by a delayed post, not when GetGamePlayer finishes. Example:
        // onResume and a silent sign-in success calling within 50 ms produce a single player
        // lookup.
        inRealNameDetection = true;
        GetGamePlayer();
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                inRealNameDetection = false;
            }
        },50);
    }

    //获取实名
    public void GetGamePlayer() {
        // Only the outcome is acted on. Success only logs; failure shows a toast and may restart
        // silent sign-in.
        Games.getPlayersClient(act).getGamePlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        String accesstoken = player.getAccessToken();
                        String displayName = player.getDisplayName();
                        String unionId = player.getUnionId();
                        String openID = player.getOpenId();
                        Log.e(TAG, "实名认证成功，玩家已实名。");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int apiExceptionCode = ((ApiException) e).getStatusCode();
                        }
                        Log.e(TAG, "实名认证失败，玩家未实名或未登录，拉起静默登录。");
                        Toast.makeText(act,"实名认证失败，玩家未实名或未登录。",Toast.LENGTH_LONG).show();
                        // A failed player lookup starts silent sign-in again, unless one has
                        // succeeded since the last pause: the player is then signed in but not
                        // real-named, and signing in again would only repeat this lookup.
                        if (!loggedInSilently) {
                            HuaWeiLoginsilently();
                        }
                    }
                });
    }
    public void HuaWeiLoginsilently() {
        // Setting inLogin first keeps onResume from starting a real-name check while the silent
        // attempt is pending.
        inLogin = true;

        //创建静默登录参数|
        AccountAuthParams authAccountPramsGame = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        // Builds game-scope params and its own service here, separate from the authParams/service
        // pair used by the sign-in dialog.
        Task <AuthAccount> task = AccountAuthManager.getService(act, authAccountPramsGame).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener <AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Log.i(TAG, "displayName:" + authAccount.getDisplayName());
                Log.i(TAG, "accountFlag:" + authAccount.getAccountFlag());
                Log.e(TAG, "静默登录成功，进行实名验证");
                //显示悬浮按钮|Display the floating button
                Games.getBuoyClient(act).showFloatWindow();
                Log.e(TAG, "显示华为浮标: ");
                Toast.makeText(act, "登陆成功", Toast.LENGTH_LONG).show();
                inLogin = false;
                // Set before Real_Name_Detection, so a failed lookup right after this success does
                // not start silent sign-in again.
                loggedInSilently = true;
                Real_Name_Detection();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException opens the sign-in dialog. Any other failure leaves inLogin
                // set until the next onPause.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.i(TAG, "sign failed status:" + apiException.getStatusCode());
                    Log.e(TAG, "静默登录失败，拉起登录对话框");
                    showSignInDialog();
                }
            }
        });
    }

    public AccountAuthParams authParams;
    public AccountAuthService service;
    /**
     * Repeats the game-client init from onCreate but starts no sign-in: success marks the SDK
     * initialized and shows the floating button. This method never clears inLogin, so onResume
     * skips the real-name check until an onPause clears it.
     */
    public void HuaWei_LogIn() {
        inLogin = true;
        AccountAuthParams authAccountPramsGame = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosApps.getJosAppsClient(this).init(
                new AppParams(authAccountPramsGame,
                        new AntiAddictionCallback() {
                            @Override
                            public void onExit() {
                                Log.e(TAG, "onExit: " );
                                finish();
                                System.exit(0);
                            }
                        }))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.e(TAG, "onSuccess: ");
                        //初始化成功才有进行登录操作的权限|
                        // Only after successful initialization, you have the permission to log on
                        SDKisInited = true;
                        //显示悬浮按钮|Display the floating button
                        Games.getBuoyClient(act).showFloatWindow();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: " + e);
                        if(e instanceof ApiException){
                            int status = ((ApiException) e).getStatusCode();
                            // Unlike the onCreate handler, status 7401 only logs here, so this
                            // init is not followed by another.
                            if(status== 7401){
                                Log.e(TAG, "onFailure: ");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: "+requestCode+requestCode+data);
        super.onActivityResult(requestCode, resultCode, data);
        // 8888 is the request code showSignInDialog passes to startActivityForResult.
        if (requestCode == 8888) {

            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                // The sign-in is successful, and the user's ID information and authorization code are obtained.

                AuthAccount authAccount = authAccountTask.getResult();

                Task<Player> playerTask= Games.getPlayersClient(this).getGamePlayer();
                if (playerTask.isSuccessful()){
                    Player player = playerTask.getResult();
                    //成功鸟
                    Log.e(TAG, "onActivityResult: "+player);

                }else {
                    //错误鸟
                    Log.e(TAG, "onActivityResult:Fild ");
                }
                Log.i(TAG, "serverAuthCode:" + authAccount.getAuthorizationCode());
            } else {
                // The sign-in failed.
                Log.e(TAG, "sign in failed:" + ((ApiException) authAccountTask.getException()).getStatusCode());
                // A cancelled or failed sign-in reopens the blocking dialog, so the player ends up
                // signed in or exits.
                showSignInDialog();
            }
        }
    }

    //华为初始化
    private void huaweiInit() {
        //初始化|
        // Initialize the client
        JosApps.getJosAppsClient(act, null);
        Log.i(TAG, "初始化成功 | init success");

    }
    //华为更新检测
    private void huaweiCheckUpd() {
        Log.e(TAG, "huaweiCheckUpd: ");
        JosApps.getAppUpdateClient(act).checkAppUpdate(act, new CheckUpdateCallBack() {

            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // The update result arrives as intent extras. Integer extras that are absent
                    // read as UPD_DEFAULT_VALUE.
                    int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // Only an ApkUpgradeInfo extra means a newer version exists. It is kept in
                    // apkUpgradeInfo and handed to the update dialog.
                    if(info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo) info;
                        JosApps.getAppUpdateClient(act).showUpdateDialog(act, apkUpgradeInfo, true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int responseCode) {
                Log.i(TAG, "onMarketStoreError, errCode = " + responseCode);
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + responseCode);
            }
        });
        // Logged as soon as checkAppUpdate returns, before the callback has reported anything.
        Log.i(TAG, "初始化成功 | init success");
    }
    public void showSignInDialog()
    {
        // A non-null signInDialog means a sign-in dialog already exists, so repeated failures
        // never stack dialogs.
        if (signInDialog!=null) {return;}
        // Not cancelable, so back presses and outside taps cannot dismiss it; the player has to
        // choose sign-in or exit.
        signInDialog= new AlertDialog.Builder(act)
                .setTitle("登录")
                .setMessage("检测到您未登录到华为账号，请登录华为账号或点击退出按钮，谢谢！")
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inLogin = true;
                        // The sign-in screen's result returns through onActivityResult with
                        // request code 8888.
                        startActivityForResult(service.getSignInIntent(), 8888);
                        // Clearing the field lets showSignInDialog build a new dialog after a later
                        // failure.
                        signInDialog = null;
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // finish followed by System.exit ends the whole process, not only
                                // this activity.
                                finish();
                                System.exit(0);
                            }
                        }

                        );
                    }
                })
                .create();

        signInDialog.show();

    }
    public void showHmsMissingDialog()
    {
        // Only one HMS-missing dialog is built until a resume that finds HMS clears the field.
        if (hmsMissingDialog != null) {return;}
        hmsMissingDialog = new AlertDialog.Builder(act)
                .setTitle("提示")
                .setMessage("请到华为应用商店下载最新HMS Core")
                .setCancelable(false)
                .setNegativeButton("退出", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        act.runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() { 
                                                  finish();
                                                  System.exit(0);
                                              }
                                          }

                        );
                    }
                })
                .create();

        hmsMissingDialog.show();

    }

    public ApkUpgradeInfo apkUpgradeInfo;

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Stores the intent that reached the running activity, so later getIntent calls return it.
        setIntent(intent);
    }

    /**
     * Rewarded-video entry point. data is passed back unchanged to Unity once the reward is
     * granted. The work is posted to the UI thread because ad loading and toasts run there.
     */
    public void GameVideo1(final String data) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(data);
            }
        });


    }

    /**
     * Besides the date rule below, this needs num to be 0, and loadAd drops the call while the
     * isOnclick gate is closed.
     */
    public void ChaPing() {

        Log.e("插屏", "ShowPauseAD: ");

        // In 2023 the interstitial is skipped only from March 1 through March 15. Any other day or
        // year loads it. Example: on March 10, 2023 nothing happens.
        if(year==2023){
            if(month==Calendar.MARCH&&day<16){

            }else {
                if(num==0){
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                        }
                    });
                }

            }

        }else {
            if(num==0) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }
        }


    }


    public void QuitGame() {

        finish();
        System.exit(0);
    }

    /**
     * Each call adds a new 100-pixel-high container at the bottom of the content. The previous
     * banner is destroyed and replaced, and its old container is removed.
     */
    private static void loadBannerAd() {
        //创建LinearLayout对象
        LinearLayout linearLayout = new LinearLayout(act);
        //设置LinearLayout的方向为水平方向
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        //设置LinearLayout的布局参数
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100);
        // A full-width strip anchored at the bottom centre, 100 pixels tall, which holds the
        // 360x57 banner.
        linearParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The new strip is attached before the old one is removed, so both are in the content view
        // for a moment.
        act.addContentView(linearLayout, linearParams);

        // Remove the existing bannerView's container from the content view (if any).
        if (bannerView != null) {
            // The banner's parent is the LinearLayout from the previous call, and that layout's
            // parent is the content frame. Removing it discards the old strip.
            ViewGroup oldLayout = (ViewGroup) bannerView.getParent();
            ((ViewGroup) oldLayout.getParent()).removeView(oldLayout);
            bannerView.destroy();
        }
        bannerView = new BannerView(act);
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
        bannerView.setBannerAdSize(bannerAdSize);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        //添加到父布局中
        linearLayout.addView(bannerView);

        // Set an ad listener.
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded successfully.
                Log.e("zzz", "onAdLoaded");


            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e("zzz", "当广告加载失败时调用。" + ": " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.e("zzz", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.e("zzz", "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                Log.e("zzz", "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                Log.e("zzz", "onAdClosed");
            }
        });

        // Requests with default parameters. The outcome only reaches the listener above, which
        // logs it.
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

    }



    // " Native interstitial advertisement:
    // " The interstitial advertisement that is distributed outside the media in the form of a native ad is called a native interstitial ad.
    // "插页式广告：
    // "以原生广告的形式在媒体之外分发的插屏式广告，称为插屏式广告。
    private void loadAd() {
        Log.e(TAG, "loadAd: ");
        // isOnclick lets only one interstitial through at a time. It becomes true again when the
        // load fails, when the ad is disliked, when the close button runs with a non-null
        // globalNativeAd, or when onResume finds globalNativeAd set.
        if (isOnclick) {
            Log.e(TAG, "isOnclick");
            isOnclick = false;
            // The container is inflated now, before any ad arrives. showNativeAd later puts the ad
            // view into its frame_layout_ad child.
            frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.activity_native_interstitial,
                    null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;

            //Create an ad loader object.
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_NATIVE_AD_ID");
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(final NativeAd nativeAd) {
                    //Called when an ad is successfully loaded.
                    Log.e(TAG, "onNativeAdLoaded: ");
                    showNativeAd(nativeAd);
                    nativeAd.setDislikeAdListener(new DislikeAdListener() {
                        @Override
                        public void onAdDisliked() {
                            // Dislike hides and detaches the container and lets the next
                            // interstitial through. globalNativeAd still points at the destroyed ad.
                            adFrameLayout.removeAllViews();
                            nativeAd.destroy();
                            frameLayout.setVisibility(View.GONE);
                            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                            isOnclick = true;
                            Log.e(TAG, "onAdDisliked: ");
                        }
                    });
                }
            }).setAdListener(new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    //Called when an ad fails to be loaded.
                    isOnclick = true;
                    Log.e(TAG, "原生广告获取失败: " + errorCode);
                }
            });
            NativeAdLoader nativeAdLoader = builder.build();
            nativeAdLoader.loadAd(new AdParam.Builder().build());
            // Attached centred over the game at once while the load is still pending. The dislike
            // handler and the close button detach it.
            this.addContentView(frameLayout, layoutParams);

        }
    }

    private void showNativeAd(NativeAd nativeAd) {

        // Destroying the previously held ad first means only one loaded native ad is kept at a
        // time.
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
        globalNativeAd = nativeAd;
        // Looked up in the frameLayout from the latest loadAd, so loadAd must have run before
        // this.
        adFrameLayout = frameLayout.findViewById(R.id.frame_layout_ad);
        NativeView nativeView = (NativeView) getLayoutInflater().inflate(R.layout.ad_native, null);
        initNativeView(globalNativeAd, nativeView);

        // Clearing first leaves exactly one NativeView in the slot.
        adFrameLayout.removeAllViews();
        adFrameLayout.addView(nativeView);
    }

    /**
     * Binds the ad's title, media, source and call-to-action to the views in ad_native and wires
     * the close button. setNativeAd runs last, after every view is registered.
     */
    private void initNativeView(NativeAd nativeAd, NativeView nativeView) {
        // Register the title view.
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        // Display the ad title.
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        // Register the media view.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        //Register the ad source view.
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        //Register the call-to-action view.
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        //Populate native ad fields.
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        //Set the visibility of the ad source view.
        nativeView.getAdSourceView().setVisibility(
                nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        //Set the visibility of the call-to-action view.
        nativeView.getCallToActionView().setVisibility(
                nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        //Obtain the video controller.
        nativeAd.getVideoOperator();
        final Button close_btn = nativeView.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOnclick becomes true again only when an ad is held; the container is removed
                // either way.
                if (globalNativeAd != null) {
                    globalNativeAd.destroy();
                    isOnclick = true;
                }
                adFrameLayout.removeAllViews();

                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
        });
        Log.e(TAG, "initNativeView: "+ nativeAd.getTitle());
        Log.e(TAG, "initNativeView1: "+ nativeAd.getMediaContent());
        Log.e(TAG, "ad_source: "+ nativeAd.getDescription());
        Log.e(TAG, "initNativeView1: "+ nativeAd.getAdSource());
        //Register the native ad object.
        nativeView.setNativeAd(nativeAd);
    }

    private void createRewardAd() {
        rewardAd = new RewardAd(this, AD_ID);
    }

    private void loadRewardAd(final String data) {
        // A missing reward ad is rebuilt and loaded, and the toast still tells the player that no
        // ad is available.
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            Toast.makeText(this, "暂无广告资源", Toast.LENGTH_SHORT).show();
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // The ad is shown as soon as it loads, so each GameVideo1 call means one fresh
                // load and then one show.
                rewardAdShow(data);
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Toast.makeText(UnityPlayerActivity.this, "暂无广告资源", Toast.LENGTH_SHORT).show();
                Log.e("============", "onRewardAdFailedToLoad: " + errorCode);
            }
        };
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, rewardAdLoadListener);

    }

    private void rewardAdShow(final String data) {
        // show runs only if the ad reports itself loaded; otherwise the request ends without a
        // callback to Unity.
        if (rewardAd.isLoaded()) {
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e("================", "激励广告展示失败" + errorCode);
                }

                @Override
                public void onRewardAdClosed() {
                    Log.e(TAG, "onRewardAdClosed: ");


                }

                @Override
                public void onRewarded(Reward reward) {
                    // The reward is sent here and not on close: the data string from GameVideo1
                    // goes back unchanged to method AdSuccessCallBack on the Unity object
                    // AndroidObj.
                    UnityPlayer.UnitySendMessage("AndroidObj","AdSuccessCallBack", data);
                    Log.e(TAG, "onRewarded: ");
                }

            };
            rewardAd.show(act, rewardAdStatusListener);
        }
    }
    @Override
    protected void onDestroy ()
    {
        // The Unity player is shut down before the activity finishes its own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // onPause()/onResume() must be sent to the UnityPlayer to enable pause and resource recreation on resume.

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        // The floating button is hidden while paused, and onResume shows it again.
        Games.getBuoyClient(this).hideFloatWindow();
        // Leaving for the sign-in screen pauses this activity and clears inLogin. On return,
        // onResume may start a real-name check if the SDK is initialized, and a failed check may
        // start silent sign-in again.
        inLogin = false;
        loggedInSilently = false;
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        Games.getBuoyClient(this).showFloatWindow();

        Games.getPlayersClient(act).getGamePlayer();
        // A held native ad means an interstitial may have been open. Its views are cleared and the
        // gate reopened, while the empty frameLayout stays in the content view.
        if (globalNativeAd != null) {
            adFrameLayout.removeAllViews();
            isOnclick = true;
        }
        MobclickAgent.onResume(this);
        //判断是否有Hms
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this)== ConnectionResult.SUCCESS) {
            // Login and the banner are retried here only when hmsMissingDialog exists, meaning HMS
            // was missing earlier. Clearing the field makes this run once, on the first resume
            // that finds HMS.
            if(hmsMissingDialog!=null){
                hmsMissingDialog.hide();
                hmsMissingDialog = null;
                //开始登录
                HuaWei_LogIn();
                //横幅广告
                loadBannerAd();
            }
        }else
        {
            showHmsMissingDialog();
            Log.e(TAG, "onCreate: 弹出弹窗 退出游戏" );
        }


        Log.e(TAG, "SDKisInited: " + SDKisInited);
        Log.e(TAG, "inLogin: " + inLogin);
        // Runs a real-name check on each resume once init has succeeded and no sign-in is pending.
        // Example: after returning from the sign-in screen, onPause has cleared inLogin, so the
        // check runs.
        if (SDKisInited && !inLogin)
        {
            Real_Name_Detection();
        }
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to Unity; other trim levels do nothing
        // more.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events (repeated keys or character strings) are injected into Unity
        // directly. All other key events use the standard dispatch path.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Key, touch and generic motion events that reach the activity are forwarded to Unity, and
        // its return value says whether they were handled.
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
