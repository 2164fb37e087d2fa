/*
 * Stand-in for the Facebook Audience Network native ad, which is not served here. It has no ads of
 * its own: a placement answers no fill (onError) until a test's own call has set an ad for it with
 * setAd. Callbacks come on the main looper after load returns; a registered view's click calls
 * onAdClick.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAd {
    private static final Map<Integer, Ad> ADS = new ConcurrentHashMap<Integer, Ad>();

    private final int placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private Ad ad;

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private static class Ad {
        String title;
        String body;
        String callToAction;
        Image icon;
        Image coverImage;
    }

    /**
     * For tests: the ad that the placement fills with from now on.
     */
    public static void setAd(int placementId, String title, String body, String callToAction,
                             String iconUrl, String coverImageUrl) {
        Ad ad = new Ad();
        ad.title = title;
        ad.body = body;
        ad.callToAction = callToAction;
        ad.icon = new Image(iconUrl);
        ad.coverImage = new Image(coverImageUrl);
        ADS.put(placementId, ad);
    }

    /**
     * For tests: the placement answers no fill from now on.
     */
    public static void removeAd(int placementId) {
        ADS.remove(placementId);
    }

    public NativeAd(Context context, int placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad = ADS.get(placementId);
                if (ad == null) {
                    listener.onError(NativeAd.this, new AdError(1001, "no fill for " + placementId));
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /**
     * Takes the placement's ad, if it has one, without a callback.
     */
    public void fill() {
        ad = ADS.get(placementId);
    }

    public String getAdTitle() {
        return ad.title;
    }

    public Image getAdIcon() {
        return ad.icon;
    }

    public Image getAdCoverImage() {
        return ad.coverImage;
    }

    public String getAdBody() {
        return ad.body;
    }

    public String getAdCallToAction() {
        return ad.callToAction;
    }

    /**
     * The view shows the ad: an impression is logged, and a click on it calls onAdClick.
     */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(NativeAd.this);
            }
        });
        listener.onLoggingImpression(NativeAd.this);
    }

    public void destory() {
        ad = null;
        listener = null;
    }
}
