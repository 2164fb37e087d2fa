/*
 * Loads bitmaps from URLs into ImageViews. A hit in the memory cache is set at once; otherwise
 * pool threads fetch and decode the image, store it, and post it back to the main thread. The
 * single shared instance caches nothing until init runs. The view's tag, set to the url, decides
 * whether a late result is still wanted.
 */
package miterio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();
    private static final DisplayOptions DEFAULT_OPTIONS = new DisplayOptions.Builder()
            .setCache(true)
            .build();

    /**
     * At most three fetches run at once; later requests wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The field is volatile so that a cache set by init is seen by later calls on any thread.
     */
    private volatile LruCache<String, Bitmap> cache;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfig config) {
        cache = new LruCache<String, Bitmap>(config.cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in bitmap bytes, so the configured size counts bytes; for
                // example, a 100×100 ARGB_8888 bitmap weighs 40,000.
                return value.getByteCount();
            }
        };
    }

    /**
     * Same as the three-argument form with cached, ARGB_8888, no retry.
     */
    public void displayImage(String url, ImageView view) {
        displayImage(url, view, DEFAULT_OPTIONS);
    }

    /**
     * Call on the main thread. The view is tagged with the url; a result that arrives after the
     * view was tagged with another url is dropped. Nothing is cached before init.
     */
    public void displayImage(final String url, final ImageView view, final DisplayOptions options) {
        if (url == null || url.length() == 0) {
            return;
        }
        view.setTag(url);
        // The cache is read once here, so the whole request uses the same cache even if init runs
        // again meanwhile.
        final LruCache<String, Bitmap> memoryCache = options.cache ? cache : null;
        if (memoryCache != null) {
            Bitmap cached = memoryCache.get(url);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
        }
        executor.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = fetch(url, options.options);
                // With retry set there is one second attempt at most; if that also gives null, the
                // request ends silently.
                if (bitmap == null && options.retry) {
                    bitmap = fetch(url, options.options);
                }
                if (bitmap == null) {
                    return;
                }
                if (memoryCache != null) {
                    memoryCache.put(url, bitmap);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    public void run() {
                        // If the view was reused for another url during the fetch, its tag differs
                        // and this bitmap is dropped, though it stays in the cache.
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null when the request or the decode fails.
     */
    private Bitmap fetch(String url, BitmapFactory.Options decodeOptions) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it can't decode, which the caller treats like
                // a failed fetch.
                return BitmapFactory.decodeStream(in, null, decodeOptions);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to load " + url + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
