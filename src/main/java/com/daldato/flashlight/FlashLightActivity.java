/*
 * Runs the flashlight's main screen. Clicks go through onClick into setMode, which toggles a
 * steady torch (mode 0) or a blinking torch (mode 2), or swaps a screen-light, help or police
 * fragment into the container (modes 1, 3, 4). The torch is driven either by an LedController or
 * by the legacy Camera's flash parameters, chosen in loadSettings; camera access is serialized on
 * cameraLock, and deferred work goes through one Handler keyed by message codes. onResume reopens
 * the camera and restores the active mode, while onPause clears lightOn, turns the torch off and
 * queues the camera release. A native ad block is filled from an AdWaterfall listener and
 * refreshed on network changes and when a lit mode is closed, and launch, resume and ad events go
 * to a stats reporter.
 */
package com.daldato.flashlight;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.metashow.flashlight.R;

import miterio.AdException;
import miterio.AdLoadListener;
import miterio.AdPlacementIds;
import miterio.AdWaterfall;
import miterio.AdsInitializer;
import miterio.BaseActivity;
import miterio.ChannelUtil;
import miterio.DailyLightReporter;
import miterio.DisplayOptions;
import miterio.FeatureChecker;
import miterio.FlashPrefs;
import miterio.FragmentHelper;
import miterio.FragmentTransaction;
import miterio.ImageLoader;
import miterio.ImageLoaderInitializer;
import miterio.LaunchEventJson;
import miterio.LedController;
import miterio.Logger;
import miterio.NetworkUtils;
import miterio.PackageUtils;
import miterio.PoliceFlashFragment;
import miterio.PrefsHelper;
import miterio.ScreenFragment;
import miterio.StatsReporter;
import miterio.WarningFragment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The lint warning is silenced for the anonymous Handler subclass below, which holds an implicit
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class FlashLightActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = FlashLightActivity.class
            .getSimpleName();

    /**
     * Request code used when starting SettingsActivity; onActivityResult acts only on results
     * carrying it.
     */
    private static final int SETTINGS_REQUESTCODE = 101;

    private ImageView dengpaoButton;
    private Button settingsButton;
    private ImageView policeButton;
    private ImageView sunButton;
    private ImageView helpButton;
    private ImageView lightButton;

    private ImageView recommendButton;

    // ad
    private TextView adTitleView;
    private ImageView adIconView;
    private ImageView adImageView;
    private FrameLayout adTagLayout;
    private TextView adDescribeView;
    private Button adCallToActionButton;
    private LinearLayout adLayout;
    /**
     * Set by loadAd three seconds after onCreate; until then it is null and refreshAd does
     * nothing.
     */
    private AdWaterfall adObject;
    private ImageLoader imageLoader;
    protected DisplayOptions displayOptions;
    /**
     * Seeded in onCreate and kept current by the connectivity receiver; it gates ad loading and
     * picks which resume event trackResume sends.
     */
    private boolean hasNetwork;
    /**
     * Ad switch preference as read when loadAd ran; refreshAd loads only while it is true.
     */
    private boolean adAvailable;
    /**
     * Counts onResume calls; the ad block is shown only when this is above 1, so the first display
     * after launch has no ad.
     */
    private int resumeCount;

    /**
     * Decides whether modes 0 and 2 are offered; loadSettings clears it if the LedController
     * constructor throws.
     */
    private boolean ledSupported;

    private TextView recommendText;
    private LinearLayout recommendLayout;

    // audio effect
    private SoundPool soundPool;
    private int soundId;

    private Camera camera;
    /**
     * Milliseconds the torch stays lit in each runFlashLoop cycle.
     */
    private int blinkOnDelay = 100;
    private int blinkOffDelay = 100;
    /**
     * When true, startCameraTorch and stopCameraTorch skip startPreview and stopPreview and only
     * switch the flash mode.
     */
    private boolean keepPreview = false;

    /**
     * A 1x1 surface that the camera previews into; setMode and onResume also use its post() to run
     * torch start on the UI thread.
     */
    private SurfaceView previewSurface;

    private RelativeLayout rootLayout;
    private RelativeLayout flashPressLayout;
    private RelativeLayout lightPressLayout;
    /**
     * True while the steady torch of mode 0 is lit; onResume reads it to relight after a pause.
     */
    private boolean dengpaoOn = false;
    /**
     * Current mode 0 to 4 as last passed to setMode; onResume relights only for 0 and 2, and
     * turning blinking off resets it to 0.
     */
    private int flashMode;
    /**
     * Written on the UI thread and polled by the FlashThread loop, hence volatile; clearing it is
     * how every path stops blinking.
     */
    private volatile boolean lightOn = false;
    /**
     * Picks the LED path over the camera path in every torch call; set from FeatureChecker.hasLed
     * in loadSettings.
     */
    private boolean useLed = false;
    private LedController ledController;
    /**
     * Saved preference for lighting the default mode at launch; onCreate may clear it from the
     * intent extra.
     */
    private boolean lightOnLaunch;

    /**
     * what codes dispatched by handler.handleMessage.
     */
    private static final int PREVIEW = 0;
    private static final int START_FLASH = 1;
    private static final int LIGHT_ON = 2;
    private static final int LIGHT_OFF = 3;
    private static final int RELEASE_CAMERA = 5;
    private static final int SHOW_HINT = 7;
    private static final int SHOW_NO_BROWSER = 8;
    /**
     * Registered in onCreate only while the package is not yet installed, and unregistered in
     * onDestroy.
     */
    private PackageChangeReceiver.PackageChangeListener packageListener = new PackageChangeReceiver.PackageChangeListener() {

        @Override
        public void onPackageEvent(Context context, String packageName,
                int tag,
                int packageEvent) {
            // Install events for this package name switch the recommend area to the usage hint.
            if ("com.metashow.flashlight".equals(packageName)) {
                // 是否安装了手电筒
                if (packageEvent == PackageChangeReceiver.EVENT_ADDED) {
                    Logger.debug(TAG, packageName + " is added ");
                    // Routed through the handler so updateRecommend changes views on the main
                    // thread whatever thread delivered the event.
                    handler.sendEmptyMessage(SHOW_HINT);
                }

            }

        }
    };

    /**
     * Begun anew on every setMode call; only modes 1, 3 and 4 commit it.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentHelper fragmentHelper;
    /**
     * Guards the camera in startCameraTorch, stopCameraTorch, the blink steps and releaseCamera.
     */
    private Object cameraLock = new Object();
    private BroadcastReceiver connectivityReceiver;
    /**
     * Last blink thread started by START_FLASH, kept so a live one is not duplicated.
     */
    private FlashThread flashThread;

    /**
     * Fills the ad views from a loaded ad; runs on the UI thread via onAdLoaded. The icon is reset
     * to a placeholder before its download starts. If a getter throws AdException, the remaining
     * fields are skipped, but the flag is still set, the block still becomes visible and the "as"
     * event is still reported.
     */
    private void showAd(final AdWaterfall ad) {
        adIconView.setImageResource(R.drawable.icon_zhanwei);
        try {
            adTitleView.setText(ad.getTitle());
            imageLoader.displayImage(ad.getIconUrl(), adIconView);
            adDescribeView.setText(ad.getDescription());
            adCallToActionButton.setText(ad.getCallToAction());
            addAdView(ad);
            // The icon is the registered click target; onClick forwards clicks on the title, image
            // and button to it with performClick.
            adObject.registerView(adIconView);
            imageLoader.displayImage(ad.getImageUrl(), adImageView,
                    displayOptions);
        } catch (AdException e) {
            Log.e(TAG, e.getErrorMessage());
        }
        // Lets onResume show the block again; onCreate resets this flag to false at each launch.
        if (!FlashPrefs.hasEffectiveAd(getApplicationContext())) {
            FlashPrefs.setHasEffectiveAd(getApplicationContext(), true);
        }

        if (adLayout.getVisibility() == View.GONE) {
            adLayout.setVisibility(View.VISIBLE);
        }

        StatsReporter.getInstance(getApplicationContext()).reportEvent(
                "flashlight", "as", 1);
    }

    /**
     * Only priority ads supply their own tag view. The frame is emptied first so repeated loads do
     * not stack views, and a view that already has a parent is skipped because addView would throw
     * for it.
     */
    private void addAdView(AdWaterfall ad) throws AdException {
        if (ad.isPriorityAd()) {
            // 先移除再添加
            adTagLayout.removeAllViews();
            View view = ad.createAdView(this);
            if (view != null && view.getParent() == null) {
                adTagLayout.addView(view);
            }
        }
    }

    /**
     * Reloads the ad when the connection comes back while the block is hidden, the ad switch is on
     * and the activity has resumed at least twice. Otherwise it only records the network state in
     * hasNetwork.
     */
    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);

        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isConnected(context)) {
                    hasNetwork = true;
                    if (adLayout.getVisibility() == View.GONE
                            && FlashPrefs.isAdSwitchOn(getApplicationContext())
                            && resumeCount > 1) {
                        refreshAd();
                    }
                } else {
                    hasNetwork = false;
                }
            }
        };
        // Registered from initViews after initAdViews, because onReceive reads adLayout; onDestroy
        // unregisters it.
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Opens the camera for onResume only if none is held. A failed open is swallowed and leaves
     * camera null, and startCameraTorch then tries Camera.open again.
     */
    private void openCamera() {
        if (!FeatureChecker.hasCamera()) {
            camera = null;
        } else {
            try {
                if (camera == null) {
                    camera = Camera.open();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds cameraLock so a torch or blink step cannot use the camera between release and nulling
     * the field; the next openCamera or startCameraTorch opens a new one.
     */
    private void releaseCamera() {
        synchronized (cameraLock) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    /** Called when the activity is first created */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app-wide flag seeds ledSupported; loadSettings may still clear it.
        ledSupported = FlashlightApp.getInstance().isEnabled();
        flashMode = FlashPrefs.getDefaultMode(this);

        fragmentHelper = getFragmentHelper();

        keepScreenOn();

        // Mode 0 needs the torch, so without it the saved default becomes mode 1 (screen light)
        // and the lockscreen switch is turned off, both persisted.
        if (!ledSupported && flashMode == 0) {
            FlashPrefs.setDefaultMode(this, 1);
            FlashPrefs.setLockscreenSwitchOn(this, false);
            flashMode = 1;
        }
        // Reset at every launch; showAd sets it again once an ad has been displayed.
        FlashPrefs.setHasEffectiveAd(getApplicationContext(), false);

        hasNetwork = NetworkUtils.isConnected(this);

        imageLoader = ImageLoaderInitializer
                .getImageLoader(getApplicationContext());

        // Order matters: initViews sets rootLayout and the ad views that the receiver, initAd and
        // addPreviewSurface rely on, and loadSettings must set useLed and lightOnLaunch before
        // setMode runs below.
        initViews();

        // load ad
        initAd();
        loadSettings();
        addPreviewSurface();

        loadSound();

        // If the package is installed, the recommend area shows the usage warning. If not, it
        // shows the store button and listens for the install, which switches it later through
        // SHOW_HINT.
        if (PackageUtils.isFlashlightInstalled(this)) {
            recommendText.setText(getResources().getString(
                    R.string.flashlihgt_use_warning));
            recommendButton.setVisibility(View.GONE);
        } else {
            PackageChangeReceiver.register(packageListener);
            recommendButton.setVisibility(View.VISIBLE);

        }
        handler.sendEmptyMessageDelayed(6, 500);

        // Defaults to true, so only an explicit false, as sent by onActivityResult after a
        // settings change, keeps the light off at launch.
        boolean showTorch = getIntent().getBooleanExtra(
                "extra_light_on_flashlight", true);
        if (!showTorch) {
            lightOnLaunch = false;
        }

        // Applies the saved default mode; for modes 0 and 2, setMode toggles based on the press
        // layouts' current visibility.
        if (lightOnLaunch)
            setMode(flashMode);

        Logger.debug(TAG, "alt" + "=======" + "launch time");
        String time = formatNow();
        StatsReporter.getInstance(this).reportEventData("flashlight_device",
                LaunchEventJson.buildLaunchEvent(time, "alt"));

        // Reports the default-light-off state once per launch, then trackLaunch sends the start
        // events.
        DailyLightReporter.reportDefaultLightOff(this);
        trackLaunch();
    }

    /**
     * Runs on a new thread so the stats calls and preference writes stay off the main thread. The
     * counter stored under startIndex is 0 on the first launch: that launch sends "first" with
     * index 0 and stores 1, while a launch that reads 3 stores 4 and sends "startIndex" with index
     * 4.
     */
    private void trackLaunch() {
        Thread thread = new Thread() {

            @Override
            public void run() {
                StatsReporter.getInstance(FlashLightActivity.this).reportStart();
                StatsReporter.getInstance(FlashLightActivity.this).reportAlive();
                int index = PrefsHelper.getInstance(FlashLightActivity.this)
                        .getInt("startIndex", "startIndex");
                Map map = ChannelUtil
                        .getChannelParams(FlashLightActivity.this);
                if (index == 0) {
                    map.put("index",index);
                    PrefsHelper.getInstance(FlashLightActivity.this).putInt(
                            "startIndex",
                            "startIndex", ++index);
                    AppsFlyerLib.getInstance().trackEvent(
                            FlashLightActivity.this,
                            "first", map);
                    Log.v(TAG, "FIRST");
                } else {
                    PrefsHelper.getInstance(FlashLightActivity.this).putInt(
                            "startIndex",
                            "startIndex", ++index);
                    map.put("index", index);
                    AppsFlyerLib.getInstance().trackEvent(
                            FlashLightActivity.this,
                            "startIndex", map);
                    Log.v(TAG, "FIRST" + " = " + index);
                }

            }
        };

        thread.start();

    }

    private void initViews() {
        // The root is inflated into a field because addPreviewSurface later inserts the preview
        // surface into it.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.activity_flashlight, null);
        setContentView(rootLayout);

        flashPressLayout = (RelativeLayout) findViewById(R.id.toolbox_led_flash_press_layout);
        lightPressLayout = (RelativeLayout) findViewById(R.id.toolbox_led_light_press_layout);

        recommendButton = (ImageView) findViewById(R.id.btn_recommend_master);

        helpButton = (ImageView) findViewById(R.id.help);
        helpButton.setOnClickListener(this);
        policeButton = (ImageView) findViewById(R.id.plice);
        policeButton.setOnClickListener(this);
        lightButton = (ImageView) findViewById(R.id.light);
        lightButton.setOnClickListener(this);
        sunButton = (ImageView) findViewById(R.id.sun);
        sunButton.setOnClickListener(this);
        dengpaoButton = (ImageView) findViewById(R.id.dengpao);
        dengpaoButton.setOnClickListener(this);

        recommendButton = (ImageView) findViewById(R.id.btn_recommend_master);
        recommendLayout = (LinearLayout) findViewById(R.id.recommend_layout);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Below medium density (160 dpi) the recommend area is hidden but keeps its space, since
        // INVISIBLE still takes part in layout.
        if (dm.densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
            recommendLayout.setVisibility(View.INVISIBLE);
        }

        settingsButton = (Button) findViewById(R.id.btn_setting);
        recommendText = (TextView) findViewById(R.id.recommend_master_textview);
        // Bind on click listener
        settingsButton.setOnClickListener(this);
        recommendButton.setOnClickListener(this);

        // ad
        initAdViews();
        registerConnectivityReceiver();
    }

    private void initAd() {
        // RGB_565 decodes ad images at 2 bytes per pixel instead of 4; caching is off and retry is
        // on.
        displayOptions = new DisplayOptions.Builder()
                .setConfig(Bitmap.Config.RGB_565)
                .setOptions(new BitmapFactory.Options())
                .setCache(false)
                .setRetry(true)
                .build();

        // loadAd runs 3000 ms after onCreate; any refreshAd call before then is a no-op because
        // adObject is still null.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadAd();
            }
        }, 3000);
    }

    /**
     * Only looks up the ad module for the fallback placement and attaches adListener; the actual
     * request happens in refreshAd.
     */
    private void loadAd() {
        adObject = AdsInitializer.getInstance().findAdModule(
                AdPlacementIds.getFallbackPlacementId(this));
        adObject.setListener(adListener);
        adAvailable = FlashPrefs.isAdSwitchOn(this);
    }

    private void initAdViews() {
        adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);
        adIconView = (ImageView) findViewById(R.id.adIconImageView);
        adTitleView = (TextView) findViewById(R.id.adTitleTextView);
        adImageView = (ImageView) findViewById(R.id.adImageView);
        adTagLayout = (FrameLayout) findViewById(R.id.adTagFrameLayout);
        adDescribeView = (TextView) findViewById(R.id.adDescribeTextView);
        adCallToActionButton = (Button) findViewById(R.id.adCatBtn);

        adTitleView.setOnClickListener(this);
        adImageView.setOnClickListener(this);
        adCallToActionButton.setOnClickListener(this);
    }

    /**
     * Called through SHOW_HINT after the install event. With torch support it shows the usage
     * warning and hides the store button; without it the whole recommend area is removed.
     */
    private void updateRecommend() {
        if (ledSupported) {
            recommendText.setText(getResources().getString(
                    R.string.flashlihgt_use_warning));
            recommendButton.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUESTCODE) {
            // RESULT_CHANGED finishes this activity and starts a fresh one with the light off;
            // CLEAR_TOP drops activities above it. RESULT_EXIT only finishes.
            switch (resultCode) {
            case SettingsActivity.RESULT_CHANGED:
                finish();
                Intent intent = new Intent(FlashLightActivity.this,
                        FlashLightActivity.class);
                // False makes the new instance's onCreate skip lighting the default mode.
                intent.putExtra("extra_light_on_flashlight", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case SettingsActivity.RESULT_EXIT:
                finish();
                break;
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    private String formatNow() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(now);
    }

    /**
     * Back first closes whichever torch mode is showing instead of leaving: the steady-torch
     * layout is checked before the blink layout. In both cases the torch goes off 500 ms later
     * through LIGHT_OFF and the ad is refreshed. Only when neither is shown does back reach the
     * fragment stack or finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (lightPressLayout.getVisibility() != View.GONE) {
            lightPressLayout.setVisibility(View.GONE);
            dengpaoButton.setBackgroundResource(R.drawable.dengpao);
            dengpaoOn = false;
            handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
            refreshAd();
        } else if (flashPressLayout.getVisibility() != View.GONE) {
            flashPressLayout.setVisibility(View.GONE);
            lightButton.setBackgroundResource(R.drawable.light);
            // Clearing lightOn ends the FlashThread loop at its next check, and resetting
            // flashMode keeps onResume from restarting the blinking.
            lightOn = false;
            flashMode = 0;
            handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
            refreshAd();
        } else {
            // A fragment in the container means back will pop it, so the resume event is sent and
            // the ad is refreshed or hidden as it would be on return.
            if (fragmentHelper
                    .findFragment(R.id.flashlight_activity_container) != null) {
                trackResume();
                if (hasNetwork) {
                    refreshAd();
                } else {
                    if (adLayout != null
                            && adLayout.getVisibility() == View.VISIBLE) {
                        adLayout.setVisibility(View.GONE);
                    }
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Reads preferences and hardware features into fields. It must run before any torch call,
     * since useLed chooses between the LED and camera paths.
     */
    public void loadSettings() {
        lightOnLaunch = FlashPrefs.isLightDefaultOn(this);
        useLed = FeatureChecker.hasLed();

        keepPreview = FeatureChecker.needsPreview();

        // If the controller constructor throws, the torch modes are disabled; useLed stays true,
        // so startLed and stopLed find ledController null and do nothing.
        if (useLed) {
            try {
                ledController = new LedController();
            } catch (Exception e) {
                ledSupported = false;
            }
        }
    }

    /**
     * Keeps the display awake while this window is visible, so the screen-light and blink modes
     * are not cut off by the screen timeout.
     */
    private void keepScreenOn() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Public entry for mode changes, used by onClick and by onCreate with the saved default. Modes
     * 0 and 2 toggle on their press layout's visibility and show a toast when the torch is
     * unsupported. Modes 1, 3 and 4 replace the container with a fragment on the back stack so
     * back returns here. Each mode first hides the other torch mode's UI.
     */
    public void setMode(int mode) {
        flashMode = mode;
        fragmentTransaction = fragmentHelper.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fragment_scale_fade_in,
                android.R.anim.fade_out);
        switch (mode) {
        case 0:
            if (ledSupported) {
                lightOn = false;
                flashPressLayout.setVisibility(View.GONE);
                lightButton.setBackgroundResource(R.drawable.light);
                if (lightPressLayout.getVisibility() != View.GONE) {
                    if (FlashPrefs.isSoundOn(this)) {
                        // Left and right volume 1, priority 1, no loop (0) and normal rate (1);
                        // the sound plays only if the preference is on.
                        soundPool.play(soundId, 1, 1, 1, 0, 1);
                    }
                    lightPressLayout.setVisibility(View.GONE);
                    dengpaoButton.setBackgroundResource(R.drawable.dengpao);
                    // Mode 0 turns off at once, unlike the other paths, which post LIGHT_OFF with
                    // a delay.
                    stopTorch();
                    dengpaoOn = false;
                    refreshAd();
                } else {
                    lightPressLayout.setVisibility(View.VISIBLE);
                    dengpaoButton.setBackgroundResource(R.drawable.dengpao_p);
                    // Posted so the tap sound and torch start run on a later UI pass rather than
                    // inside this click.
                    previewSurface.post(new Runnable() {

                        @Override
                        public void run() {
                            if (FlashPrefs.isSoundOn(FlashLightActivity.this)) {
                                soundPool.play(soundId, 1, 1, 1, 0, 1);
                            }
                            startTorch();
                        }
                    });
                    dengpaoOn = true;
                }
            } else {
                Toast.makeText(this,
                        getResources().getString(
                                R.string.not_support_led_warning),
                        Toast.LENGTH_SHORT).show();
            }

            break;
        case 1:
            dengpaoOn = false;
            lightPressLayout.setVisibility(View.GONE);
            dengpaoButton.setBackgroundResource(R.drawable.dengpao);
            flashPressLayout.setVisibility(View.GONE);
            lightButton.setBackgroundResource(R.drawable.light);

            fragmentTransaction.replace(
                    R.id.flashlight_activity_container, new ScreenFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            lightOn = false;
            // The 500 ms delay exceeds one 100 + 100 ms blink cycle, so a running blink loop has
            // already seen lightOn false and exited before this final turn-off, even if its last
            // step relit the torch.
            handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
            break;
        case 2:
            if (ledSupported) {
                dengpaoOn = false;
                lightPressLayout.setVisibility(View.GONE);
                dengpaoButton.setBackgroundResource(R.drawable.dengpao);
                if (flashPressLayout.getVisibility() == View.GONE) {
                    flashPressLayout.setVisibility(View.VISIBLE);
                    lightButton.setBackgroundResource(R.drawable.light_p);

                    lightOn = true;
                    // After 500 ms the handler starts a FlashThread, but only if no earlier one is
                    // still alive.
                    handler.sendEmptyMessageDelayed(START_FLASH, 500);
                } else {
                    flashPressLayout.setVisibility(View.GONE);
                    lightButton.setBackgroundResource(R.drawable.light);

                    lightOn = false;
                    // Reset to 0 so a later onResume does not restart blinking.
                    flashMode = 0;
                    handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
                    refreshAd();
                }
            } else {
                Toast.makeText(this,
                        getResources().getString(
                                R.string.not_support_led_warning),
                        Toast.LENGTH_SHORT).show();
            }

            break;
        case 3:
            lightPressLayout.setVisibility(View.GONE);
            dengpaoButton.setBackgroundResource(R.drawable.dengpao);
            flashPressLayout.setVisibility(View.GONE);
            lightButton.setBackgroundResource(R.drawable.light);

            fragmentTransaction.replace(
                    R.id.flashlight_activity_container, new WarningFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            dengpaoOn = false;
            lightOn = false;
            handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
            break;
        case 4:
            lightPressLayout.setVisibility(View.GONE);
            dengpaoButton.setBackgroundResource(R.drawable.dengpao);
            flashPressLayout.setVisibility(View.GONE);
            lightButton.setBackgroundResource(R.drawable.light);

            fragmentTransaction.replace(
                    R.id.flashlight_activity_container,
                    new PoliceFlashFragment());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

            dengpaoOn = false;
            lightOn = false;
            handler.sendEmptyMessageDelayed(LIGHT_OFF, 500);
            break;
        default:
            break;
        }
    }

    private void loadSound() {
        // Allows up to 10 simultaneous streams on the system stream. load is asynchronous, so a
        // tap before it finishes may play nothing.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.tap, 1);
    }

    /**
     * Built on the main thread when the activity is constructed, so every message runs on the main
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case PREVIEW:
                if (camera != null) {
                    try {
                        camera.startPreview();
                    } catch (Exception e) {
                        Logger.debug(TAG, "Failed to startPreview", e);
                    }
                }
                break;
            case START_FLASH:
                // A blink thread that still runs goes on blinking; a second one would toggle
                // against it.
                if (flashThread == null || !flashThread.isAlive()) {
                    flashThread = new FlashThread();
                    flashThread.start();
                }
                break;
            case LIGHT_ON:
                startTorch();
                break;
            case LIGHT_OFF:
                stopTorch();
                break;
            // Queued by onPause, so the release runs after the current lifecycle callback returns.
            case RELEASE_CAMERA:
                releaseCamera();
                break;
            case SHOW_HINT:
                updateRecommend();
                break;
            case SHOW_NO_BROWSER:
                Toast.makeText(FlashLightActivity.this,
                        R.string.toolbox_no_browser_play, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
            }
        }
    };

    // Blink steps that re-post each other through the handler while lightOn is set
    private final Runnable blinkOnRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step re-checks lightOn, so clearing the flag ends the chain at its next step.
            if (lightOn) {
                if (useLed) {
                    startLed();
                } else {
                    torchOn();
                }
                handler.postDelayed(blinkOffRunnable, blinkOffDelay);
            }
        }
    };

    private final Runnable blinkOffRunnable = new Runnable() {
        @Override
        public void run() {
            if (lightOn) {
                if (useLed) {
                    stopLed();
                } else {
                    torchOff();
                }
                handler.postDelayed(blinkOnRunnable, blinkOffDelay);
            }
        }
    };

    /**
     * Runs runFlashLoop on its own thread, because its sleeps would otherwise block the UI thread.
     */
    class FlashThread extends Thread {
        @Override
        public void run() {
            runFlashLoop();
        }
    }

    /**
     * Restores what onPause turned off. Mode 0 relights only if dengpaoOn shows it was lit; mode 2
     * sets lightOn again, since onPause cleared it, and restarts blinking after 1000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        trackResume();
        // Reopens the camera that the RELEASE_CAMERA message from onPause released.
        openCamera();
        if (flashMode == 0) {
            if (dengpaoOn) {
                previewSurface.post(new Runnable() {
                    @Override
                    public void run() {
                        startTorch();
                    }
                });
            }
        } else if (flashMode == 2) {
            lightOn = true;
            handler.sendEmptyMessageDelayed(START_FLASH, 1000);
        }

        // ad conditions has effect ad、enable ad、show ad frequency
        if (hasNetwork && FlashPrefs.hasEffectiveAd(getApplicationContext())
                && FlashPrefs.isAdSwitchOn(getApplicationContext())
                && resumeCount > 1) {
            Logger.debug(TAG, "resumeCount ---> " + resumeCount);
            refreshAd();
            adLayout.setVisibility(View.VISIBLE);
        } else {
            // On the first resume after launch, resumeCount is 1, so the block stays hidden even
            // with network and an effective ad.
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears lightOn first so a blink loop stops, turns the torch off now, and releases the camera
     * through the handler.
     */
    @Override
    public void onPause() {
        super.onPause();
        lightOn = false;
        stopTorch();
        handler.sendEmptyMessage(RELEASE_CAMERA);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A second turn-off after onPause; stopCameraTorch checks for a null camera, so this is
        // harmless once the camera is released.
        stopTorch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PackageChangeReceiver.unregister(packageListener);
        // Frees the sound pool's resources; the receiver check covers the case where the field was
        // never set.
        soundPool.release();
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }

    }

    /**
     * Inserted at index 0, so the 1x1 surface is drawn first, beneath the other children of the
     * root layout.
     */
    private void addPreviewSurface() {
        previewSurface = new SurfaceView(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, 1);
        previewSurface.setLayoutParams(lp);
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        rootLayout.addView(previewSurface, 0);
    }

    /**
     * Routes to the LED or the camera path depending on useLed.
     */
    private void startTorch() {
        if (useLed) {
            startLed();
        } else {
            startCameraTorch();
        }
    }

    private void stopTorch() {
        if (useLed) {
            stopLed();
        } else {
            stopCameraTorch();
        }

        // On API 21 (Lollipop) and later, the camera is also released at once, so the next
        // startCameraTorch opens it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            releaseCamera();
        }
    }

    /**
     * Holds cameraLock for the whole sequence: open if needed, start the preview unless
     * keepPreview, attach the 1x1 surface, set FLASH_MODE_TORCH, then try the open and preview
     * steps a second time. Failures are logged and swallowed, so the torch just stays off.
     */
    private void startCameraTorch() {
        synchronized (cameraLock) {
            try {
                try {
                    if (camera == null) {
                        camera = Camera.open();
                    }
                    if (!keepPreview && camera != null) {
                        camera.startPreview();
                    }
                } catch (Exception e) {
                    Logger.debug(TAG, "Failed to startPreview  first", e);
                }

                // If Camera.open failed, camera is still null here, and the resulting
                // NullPointerException is caught by the outer Exception handler.
                camera.setPreviewDisplay(previewSurface.getHolder());
                Camera.Parameters parameters = camera.getParameters();

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                try {
                    if (camera == null) {
                        camera = Camera.open();
                    }
                    if (!keepPreview && camera != null) {
                        camera.startPreview();
                    }

                } catch (Exception e) {
                    Logger.debug(TAG, "Failed to startPreview second", e);
                }

            } catch (IOException e) {
                Logger.debug(TAG, "Failed to set preview display", e);
            } catch (Exception ex) {
                Logger.debug(TAG, "Failed to set preview display", ex);
            }
        }
    }

    /**
     * Runs under cameraLock. With keepPreview the preview keeps running and only the flash mode
     * changes; a null camera makes this a no-op.
     */
    private void stopCameraTorch() {
        synchronized (cameraLock) {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                if (!keepPreview) {
                    camera.stopPreview();
                }
            }
        }
    }

    /**
     * No-op when loadSettings could not create the controller.
     */
    private void startLed() {
        if (ledController != null) {
            ledController.setOn(true);
        }
    }

    private void stopLed() {
        if (ledController != null) {
            ledController.setOn(false);
        }
    }

    /**
     * Runs on a FlashThread, never on the UI thread. Each cycle stays on for blinkOnDelay and off
     * for blinkOffDelay, so the default 100 + 100 ms gives about 5 blinks per second. The loop
     * ends, without lighting again, once lightOn is cleared by onPause, setMode or onBackPressed.
     * An interrupt or any other exception ends it silently.
     */
    private void runFlashLoop() {
        try {
            // The first light uses startTorch, which on the camera path may open the camera and
            // attach the preview; later cycles use only the lighter torchOn and torchOff.
            if (lightOn) {
                startTorch();
            }
            while (lightOn) {
                Thread.sleep(blinkOnDelay);
                if (useLed) {
                    stopLed();
                } else {
                    torchOff();
                }
                Thread.sleep(blinkOffDelay);
                if (!lightOn) {
                    break;
                }
                if (useLed) {
                    startLed();
                } else {
                    torchOn();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only switches the flash mode on an already open camera and never opens one, so on the camera
     * path blinking has no effect while camera is null.
     */
    private void torchOn() {
        synchronized (cameraLock) {
            if (camera != null) {
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
            }
        }
    }

    /**
     * Counterpart of torchOn, under the same lock so it cannot interleave with releaseCamera.
     */
    private void torchOff() {
        synchronized (cameraLock) {
            if (camera != null) {
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(p);
            }
        }
    }

    /**
     * If the store app is enabled, the intent is pinned to it in a new task; otherwise any app
     * that handles the web URL may open it. With no such app, startActivity throws, and
     * SHOW_NO_BROWSER shows a toast.
     */
    private void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.metashow.flashlight"));
        if (PackageUtils
                .isPackageEnabled(this, "com.android.vending")) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(SHOW_NO_BROWSER));
        }
    }

    /**
     * Dispatches by view identity: the five tool buttons map to modes (dengpao 0, sun 1, light 2,
     * help 3, police 4). Ad title, image and button clicks are forwarded to the icon registered in
     * showAd.
     */
    @Override
    public void onClick(View v) {
        if (v == settingsButton) {
            Intent intent = new Intent(FlashLightActivity.this, SettingsActivity.class);
            intent.putExtra("isFromFlashActivity", true);
            // The result comes back to onActivityResult under SETTINGS_REQUESTCODE.
            startActivityForResult(intent, SETTINGS_REQUESTCODE);
        } else if (v == recommendButton) {
            openStorePage();
        } else if (v == dengpaoButton) {
            setMode(0);
        } else if (v == policeButton) {
            setMode(4);
        } else if (v == lightButton) {
            setMode(2);
        } else if (v == sunButton) {
            setMode(1);
        } else if (v == helpButton) {
            setMode(3);
        } else if (v == adTitleView || v == adImageView || v == adCallToActionButton) {
            adIconView.performClick();
        }
    }

    /**
     * Attached to the ad module in loadAd. onAdLoaded moves to runOnUiThread so showAd touches
     * views on the main thread whatever thread the callback runs on.
     */
    AdLoadListener adListener = new AdLoadListener() {

        @Override
        public void onAdReported(String placementId, String type, int errorCode, String errorMessage) {
            Logger.debug(TAG, "onError : " + errorCode);
        }

        @Override
        public void onAdClicked(AdWaterfall ad) {
            Logger.debug(TAG, "onClick : click ad");
            // Reports an "ac" event for each ad click the module passes back.
            StatsReporter
                    .getInstance(FlashLightActivity.this.getApplicationContext())
                    .reportEvent("flashlight", "ac", 1);
        }

        @Override
        public void onAdShown(AdWaterfall ad, String url) {
        }

        @Override
        public void onAdClosed(AdWaterfall ad) {
            Log.d(TAG, "onClick : click ad");
        }

        @Override
        public void onAdLoaded(final AdWaterfall ad) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAd(ad);
                }
            });
        }
    };

    /**
     * Requests a new ad only when adObject is set, adAvailable and hasNetwork are true and the SDK
     * is above 8 (Froyo). A load failure is only printed, and the result arrives through
     * adListener.onAdLoaded.
     */
    private void refreshAd() {
        if (adObject != null) {
            Logger.debug(TAG, "refreshAD");
            if (adAvailable
                    && hasNetwork && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                Logger.debug(TAG, "refreshAD" + "==");
                try {
                    adObject.load();
                } catch (AdException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends "mshn" or "msnn" depending on hasNetwork at the time of the call.
     */
    private void trackResume() {
        if (hasNetwork) {
            StatsReporter
                    .getInstance(getApplicationContext())
                    .reportEvent("flashlight", "mshn", 1);
        } else {
            StatsReporter
                    .getInstance(getApplicationContext())
                    .reportEvent("flashlight", "msnn", 1);
        }
    }
}
