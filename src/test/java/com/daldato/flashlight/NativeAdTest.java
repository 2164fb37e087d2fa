/*
 * Checks the main screen's native ad area network by network: a test sets an ad on the network's
 * SDK class, starts the screen, triggers a refresh and reads the ad's texts, images and choice
 * mark from the views. Images come from a local HTTP server that answers every path with the same
 * 8 by 8 PNG, so icon and cover URLs load without outside network access. For networks outside the
 * bundled config, restartWithStoredConfig writes a config into the ad preferences, clears static
 * state and reruns the application's onCreate. tearDown removes every ad a test may set and clears
 * process state, so each test starts with no fill.
 */
package com.daldato.flashlight;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.duapps.ad.DuAdChoicesView;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.metashow.flashlight.R;
import com.sun.net.httpserver.HttpServer;
import com.vje.ra.Oj;

import miterio.AdLoadListener;
import miterio.AdWaterfall;
import miterio.FlashPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The native ad of the main screen, from the ad SDKs' stand-ins, which have an ad only where a test
 * sets one. Placements 1001 and 1002 are the group's two DU ads in assets/config/ad_config.json;
 * the other networks are reached through a config stored as the config server's answer is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeAdTest {
    private HttpServer images;
    private String base;

    @Before
    public void setUp() throws Exception {
        Host.addCameraFlash();
        FlashPrefs.setLightDefaultOn(RuntimeEnvironment.getApplication(), false);
        // Encodes a small blank PNG once; the handler below sends these same bytes for any
        // request.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            // The exact body length is sent in the headers, so the response is fixed-length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        images.stop(0);
        DuNativeAd.removeAd(1001);
        DuNativeAd.removeAd(1002);
        Oj.removeAd(9);
        AppnextAPI.removeAd("9");
        NativeAd.removeAd(9);
        // Clearing the ad initializer and the cached components keeps a stored config or loaded
        // ads from reaching the next test.
        Host.newProcess();
    }

    /** Stores the config with these groups, as a fetch from the config server does, and starts anew. */
    private void restartWithStoredConfig(String groups) throws Exception {
        // The bundled config is read in the background; waiting until it is loaded means that read
        // has finished before the static state is cleared and the stored config is written.
        Host.awaitAdConfig();
        Host.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the value is in place before onCreate runs again on the same
        // application, as it would at a new process start.
        app.getSharedPreferences("hm_ads_pref", Context.MODE_PRIVATE).edit()
                .putString("ad_config", "{\"result\":{\"hmads\":[" + groups + "]}}").commit();
        app.onCreate();
    }

    /** Group 10001 with the one ad of this network, id 9. */
    private static String group(String platform) {
        // For example group("fb") gives the fb network as the group's one ad with id 9, the id
        // each test sets and tearDown removes on the SDK classes.
        return "{\"placeid\":\"10001\",\"type\":\"native\",\"ads\":[{\"platform\":\"" + platform + "\",\"id\":\"9\"}]}";
    }

    private static void assertShows(FlashLightActivity activity, String title, String text, String button) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adLinearLayout).getVisibility());
        assertEquals(title, ((TextView) activity.findViewById(R.id.adTitleTextView)).getText().toString());
        assertEquals(text, ((TextView) activity.findViewById(R.id.adDescribeTextView)).getText().toString());
        assertEquals(button, ((Button) activity.findViewById(R.id.adCatBtn)).getText().toString());
    }

    private static boolean logged(String tag, String text) {
        // True if any log line under the tag contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /** Starts the main screen, lets the ad module come up, then closes the torch panel: a refresh. */
    private FlashLightActivity startAndRefresh() throws Exception {
        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        Host.awaitAdConfig();
        // Three seconds of looper time pass after the config is loaded and before the refresh
        // taps.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Two taps turn the steady light on and off again, leaving the torch as it started; the
        // idle after them runs the work the taps posted.
        activity.findViewById(R.id.dengpao).performClick();
        activity.findViewById(R.id.dengpao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void adShowsWithItsTextsAndImagesAndTapReportsClick() throws Exception {
        // Only placement 1001 has an ad, so the first ad of the group fills the area.
        DuNativeAd.setAd(1001, "Ad title", "Ad text", "Install", base + "/icon.png", base + "/image.png", 2);
        FlashLightActivity activity = startAndRefresh();

        ImageView icon = activity.findViewById(R.id.adIconImageView);
        ImageView image = activity.findViewById(R.id.adImageView);
        // The images load in the background; waiting until both views hold bitmaps keeps the
        // assertions from running ahead of the download.
        Host.runUntil(() -> icon.getDrawable() instanceof BitmapDrawable && image.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adLinearLayout).getVisibility());
        assertEquals("Ad title", ((TextView) activity.findViewById(R.id.adTitleTextView)).getText().toString());
        assertEquals("Ad text", ((TextView) activity.findViewById(R.id.adDescribeTextView)).getText().toString());
        assertEquals("Install", ((Button) activity.findViewById(R.id.adCatBtn)).getText().toString());
        assertTrue(((FrameLayout) activity.findViewById(R.id.adTagFrameLayout)).getChildAt(0) instanceof DuAdChoicesView);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.adCatBtn).performClick();
        // The tap is logged as a report with content key ac.
        assertTrue(logged("DX-FlashLight", "contentKey: ac"));
    }

    @Test
    public void noFillTriesTheNextAdAndWithNoneTheAreaStaysHidden() throws Exception {
        // Only 1002 has an ad, so 1001 has no fill and the group goes on to its second ad.
        DuNativeAd.setAd(1002, "Second ad", "Text", "Open", null, null, 0);
        FlashLightActivity activity = startAndRefresh();
        assertEquals("Second ad", ((TextView) activity.findViewById(R.id.adTitleTextView)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adLinearLayout).getVisibility());

        // With neither placement filled, a new start leaves the area hidden.
        DuNativeAd.removeAd(1002);
        activity = startAndRefresh();
        assertEquals(View.GONE, activity.findViewById(R.id.adLinearLayout).getVisibility());
    }

    @Test
    public void mobvistaAdShowsWithItsSourceMarkAndTapReportsClick() throws Exception {
        restartWithStoredConfig(group("mj"));
        Oj.setAd(9, "Mj title", "Mj text", "Get", null, null, 2);
        FlashLightActivity activity = startAndRefresh();

        assertShows(activity, "Mj title", "Mj text", "Get");
        assertTrue("the SDK is set up at start", logged("Yvys", "init"));
        // For the mj group the source mark is a TextView reading Ad rather than a choices view.
        TextView sourceMark = (TextView) ((FrameLayout) activity.findViewById(R.id.adTagFrameLayout)).getChildAt(0);
        assertEquals("Ad", sourceMark.getText().toString());
        activity.findViewById(R.id.adCatBtn).performClick();
        assertTrue(logged("DX-FlashLight", "contentKey: ac"));
    }

    /** Appnext reports no clicks to the app: a tap goes to the SDK only from views named hm_ad_install_*. */
    @Test
    public void appnextAdShowsAndItsImpressionReachesTheSdk() throws Exception {
        restartWithStoredConfig(group("an"));
        AppnextAPI.setAd("9", "An title", "An text", "Install", null, null);
        FlashLightActivity activity = startAndRefresh();

        assertShows(activity, "An title", "An text", "Install");
        // The impression log carries the ad id and title, tying it to the ad set above.
        assertTrue(logged("AppnextAPI", "impression 9 An title"));
    }

    @Test
    public void facebookAdShowsWithAdChoicesAndTapReportsClick() throws Exception {
        restartWithStoredConfig(group("fb"));
        NativeAd.setAd(9, "Fb title", "Fb text", "Open", base + "/icon.png", base + "/cover.png");
        FlashLightActivity activity = startAndRefresh();

        assertShows(activity, "Fb title", "Fb text", "Open");
        assertTrue(((FrameLayout) activity.findViewById(R.id.adTagFrameLayout)).getChildAt(0) instanceof AdChoicesView);
        activity.findViewById(R.id.adCatBtn).performClick();
        assertTrue(logged("DX-FlashLight", "contentKey: ac"));

        // a view that shows the ad logs an impression: the listener hears of it as shown
        final String[] shown = new String[1];
        // The loaded ad object is taken from the activity's private adObject field.
        AdWaterfall ad = Host.field(activity, "adObject");
        // The listener is replaced before registering, so shown holds only what this registration
        // causes; onAdClosed writes closed, so a close in place of a show fails the assertion.
        ad.setListener(new AdLoadListener() {
            public void onAdLoaded(AdWaterfall waterfall) {}
            public void onAdShown(AdWaterfall waterfall, String url) { shown[0] = url; }
            public void onAdReported(String placementId, String type, int errorCode, String errorMessage) {}
            public void onAdClicked(AdWaterfall waterfall) {}
            public void onAdClosed(AdWaterfall waterfall) { shown[0] = "closed"; }
        });
        ad.registerView(new View(activity));
        // The url argument of onAdShown carries 9, the ad id from the stored group.
        assertEquals("9", shown[0]);
    }

    @Test
    public void duCallerGroupReachesItsSdkWithItsPlacements() throws Exception {
        // This test starts no main screen: the restart alone is expected to pass the group's id
        // 3001 and its fb_id to the helper, which logs them as the init JSON below.
        restartWithStoredConfig("{\"placeid\":\"30003\",\"type\":\"ducaller\",\"ads\":[{\"platform\":\"da\",\"id\":\"3001\",\"fb_id\":\"f3\"}]}");
        String expected = "init {\"ducaller\":[{\"pid\":\"3001\",\"fbids\":[\"f3\"]}]}";
        Host.runUntil(() -> logged("DuCallerSDKHelper", expected));
        assertTrue(logged("DuCallerSDKHelper", expected));
    }
}
