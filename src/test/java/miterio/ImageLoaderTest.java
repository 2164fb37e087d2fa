/*
 * Checks the ImageLoader from ImageLoaderInitializer against a local HttpServer that serves one
 * small red PNG and counts requests per path. Each test registers its own path with serve and
 * calls displayImage. awaitBitmap then waits for the view's drawable, and the request counter
 * shows whether a fetch, a retry or the cache was used. options builds DisplayOptions with a
 * bitmap config, a cache flag and a retry flag. The two-argument displayImage uses the loader's
 * defaults, which the cache test shows do cache.
 */
package miterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.daldato.flashlight.Host;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native graphics so the PNG is encoded and decoded by the real codecs, as on a device (the
 * legacy shadows go through ImageIO instead).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    /**
     * A 6 by 4 image, not square, so swapped width and height would fail the size checks.
     */
    private static final int WIDTH = 6;
    private static final int HEIGHT = 4;

    private HttpServer server;
    private byte[] png;
    private Context context;
    private ImageLoader loader;

    @Before
    public void setUp() throws IOException {
        Bitmap source = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // An opaque PNG, since the decoder turns down RGB_565 for an image with alpha.
        source.setHasAlpha(false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The encoded bytes the handler writes for every successful request.
        png = out.toByteArray();

        // The server starts with no contexts; each test adds its own path, so each counter sees
        // only that test's fetches.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        context = RuntimeEnvironment.getApplication();
        loader = ImageLoaderInitializer.getImageLoader(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void imageReachesViewOnMainThreadWithRequestedConfig() throws InterruptedException {
        AtomicInteger requests = serve("/main", 0);
        final Set<Thread> setOn = Collections.synchronizedSet(new HashSet<Thread>());
        // Records the thread of every setImageDrawable call. The set must end up holding only the
        // main looper's thread.
        ImageView view = new ImageView(context) {
            @Override
            public void setImageDrawable(Drawable drawable) {
                setOn.add(Thread.currentThread());
                super.setImageDrawable(drawable);
            }
        };

        loader.displayImage(url("/main"), view, options(Bitmap.Config.RGB_565, false, false));

        Bitmap bitmap = awaitBitmap(view);
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), setOn);
        // The PNG is opaque, so RGB_565 is honoured. Pure red fits 565 exactly (R 31 expands back
        // to 0xFF), so the pixel still reads as Color.RED.
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
        assertEquals(WIDTH, bitmap.getWidth());
        assertEquals(HEIGHT, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        assertEquals(1, requests.get());
    }

    @Test
    public void failedFetchIsRetriedOnlyWhenRetryIsSet() throws InterruptedException {
        // One failure, then the image: with retry on, the view gets the image after two requests.
        AtomicInteger retried = serve("/retry", 1);
        ImageView retryView = new ImageView(context);
        loader.displayImage(url("/retry"), retryView, options(Bitmap.Config.ARGB_8888, false, true));
        assertNotNull(awaitBitmap(retryView));
        assertEquals(2, retried.get());

        AtomicInteger single = serve("/once", 1);
        ImageView onceView = new ImageView(context);
        loader.displayImage(url("/once"), onceView, options(Bitmap.Config.ARGB_8888, false, false));
        // Waits for the single failing request before checking that no second one follows.
        awaitRequests(single, 1);
        // A retry would follow the failure at once; give it time to show up.
        Thread.sleep(300);
        // Runs main-looper posts, so an image that had been queued would already be on the view
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(onceView.getDrawable());
        assertEquals(1, single.get());
    }

    @Test
    public void cachedImageIsNotFetchedAgainUnlessCachingIsOff() throws InterruptedException {
        // The two-argument call uses the loader's defaults; the second view is expected to get its
        // image with no second request.
        AtomicInteger cached = serve("/cached", 0);
        ImageView first = new ImageView(context);
        loader.displayImage(url("/cached"), first);
        awaitBitmap(first);
        ImageView second = new ImageView(context);
        loader.displayImage(url("/cached"), second);
        // The assertion right after this expects the drawable to be set with only queued
        // main-looper work run, with no network wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(second.getDrawable());
        assertEquals(1, cached.get());

        AtomicInteger uncached = serve("/uncached", 0);
        // cache false: each display fetches again, so two displays make two requests.
        DisplayOptions noCache = options(Bitmap.Config.ARGB_8888, false, false);
        ImageView fetched = new ImageView(context);
        loader.displayImage(url("/uncached"), fetched, noCache);
        awaitBitmap(fetched);
        ImageView again = new ImageView(context);
        loader.displayImage(url("/uncached"), again, noCache);
        awaitBitmap(again);
        assertEquals(2, uncached.get());
    }

    /**
     * Answers path with 500 for the first failures requests and with the PNG after that.
     */
    private AtomicInteger serve(String path, final int failures) {
        final AtomicInteger requests = new AtomicInteger();
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The counter is bumped before the check: with failures 1, request 1 gets 500 and
                // requests 2 and later get the PNG.
                if (requests.incrementAndGet() <= failures) {
                    // A length of -1 sends no body.
                    exchange.sendResponseHeaders(500, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, png.length);
                    OutputStream body = exchange.getResponseBody();
                    body.write(png);
                    body.close();
                }
                // Closes the exchange in both branches; the 500 branch opens no body stream to
                // close otherwise.
                exchange.close();
            }
        });
        return requests;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * The config argument is the one the decoded bitmap is checked against; a new
     * BitmapFactory.Options is passed with it.
     */
    private static DisplayOptions options(Bitmap.Config config, boolean cache, boolean retry) {
        return new DisplayOptions.Builder()
                .setConfig(config)
                .setOptions(new BitmapFactory.Options())
                .setCache(cache)
                .setRetry(retry)
                .build();
    }

    /**
     * Fails with a message when no drawable arrived in time; the cast expects the loader to set a
     * BitmapDrawable.
     */
    private static Bitmap awaitBitmap(ImageView view) throws InterruptedException {
        Host.runUntil(() -> view.getDrawable() != null);
        assertNotNull("no image reached the view within 5 s", view.getDrawable());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void awaitRequests(AtomicInteger requests, int count) throws InterruptedException {
        // Waits for at least count requests, then requires exactly count, so an extra early
        // request fails here.
        Host.runUntil(() -> requests.get() >= count);
        assertEquals(count, requests.get());
    }
}
