/*
 * Stand-in for the DU ad SDK's native ad, which is not served here. It has no ads of its own: a
 * placement answers no fill (onError) until a test's own call has set an ad for it with setAd.
 * Callbacks come on the main looper after load returns; a registered view's click calls onClick.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DuNativeAd {
    private static final Map<Integer, Ad> ADS = new ConcurrentHashMap<Integer, Ad>();

    private final int pid;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DuAdListener listener;
    private Ad ad;

    private static class Ad {
        String title;
        String shortDesc;
        String callToAction;
        String iconUrl;
        String imageUrl;
        int channelType;
    }

    /**
     * For tests: the ad that the placement fills with from now on.
     */
    public static void setAd(int pid, String title, String shortDesc, String callToAction,
                             String iconUrl, String imageUrl, int channelType) {
        Ad ad = new Ad();
        ad.title = title;
        ad.shortDesc = shortDesc;
        ad.callToAction = callToAction;
        ad.iconUrl = iconUrl;
        ad.imageUrl = imageUrl;
        ad.channelType = channelType;
        ADS.put(pid, ad);
    }

    /**
     * For tests: the placement answers no fill from now on.
     */
    public static void removeAd(int pid) {
        ADS.remove(pid);
    }

    public DuNativeAd(Context context, int pid, int cacheSize) {
        this.pid = pid;
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad = ADS.get(pid);
                if (ad == null) {
                    listener.onError(DuNativeAd.this, new AdError(1001, "no fill for " + pid));
                } else {
                    listener.onAdLoaded(DuNativeAd.this);
                }
            }
        });
    }

    /**
     * Takes the placement's ad, if it has one, without a callback.
     */
    public void fill() {
        ad = ADS.get(pid);
    }

    public String getTitle() {
        return ad.title;
    }

    public String getShortDesc() {
        return ad.shortDesc;
    }

    public String getCallToAction() {
        return ad.callToAction;
    }

    public String getIconUrl() {
        return ad.iconUrl;
    }

    public String getImageUrl() {
        return ad.imageUrl;
    }

    public int getAdChannelType() {
        return ad.channelType;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(DuNativeAd.this);
            }
        });
    }

    public void destory() {
        ad = null;
        listener = null;
    }

    public void clearCache() {
        ad = null;
    }
}
