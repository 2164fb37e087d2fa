/*
 * Stand-in for the Appnext SDK's native ads API, which is not served here. It has no ads of its
 * own: a placement answers no fill (onError) until a test's own call has set an ad for it with
 * setAd. Callbacks come on the main looper after loadAds returns. Clicks and impressions that the
 * app reports are logged.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppnextAPI {
    private static final String TAG = "AppnextAPI";
    private static final Map<String, AppnextAd> ADS = new ConcurrentHashMap<String, AppnextAd>();

    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppnextAdListener listener;

    public interface AppnextAdListener {
        void onError(String error);

        void onAdsLoaded(List<AppnextAd> ads);
    }

    /**
     * For tests: the ad that the placement fills with from now on.
     */
    public static void setAd(String placementId, String title, String description, String buttonText,
                             String imageURL, String imageURLWide) {
        ADS.put(placementId, new AppnextAd(title, description, buttonText, imageURL, imageURLWide));
    }

    /**
     * For tests: the placement answers no fill from now on.
     */
    public static void removeAd(String placementId) {
        ADS.remove(placementId);
    }

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with the placement's ad, as many as the request asks for up to the one it has.
     */
    public void loadAds(final AppnextAdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<AppnextAd> ads = new ArrayList<AppnextAd>();
                AppnextAd ad = ADS.get(placementId);
                if (ad != null && request.count > 0) {
                    ads.add(ad);
                }
                if (ads.isEmpty()) {
                    listener.onError("no fill for " + placementId);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }

    public void adClicked(AppnextAd ad) {
        Log.i(TAG, "click " + placementId + " " + ad.getAdTitle());
    }

    public void privacyClicked(AppnextAd ad) {
        Log.i(TAG, "privacy " + placementId + " " + ad.getAdTitle());
    }

    public void adImpression(AppnextAd ad) {
        Log.i(TAG, "impression " + placementId + " " + ad.getAdTitle());
    }
}
