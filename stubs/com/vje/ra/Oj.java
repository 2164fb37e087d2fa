/*
 * Stand-in for the Mobvista (Mobojoy) SDK's native ad, under the class name that MobvistaNativeAd
 * uses; the SDK is not served here. It has no ads of its own: a unit answers no fill (onError)
 * until a test's own call has set an ad for it with setAd. Callbacks come on the main looper after
 * load returns; a registered view's click calls onClick.
 */
package com.vje.ra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vje.lsa.ll.Meh;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Oj {
    private static final Map<Integer, Ad> ADS = new ConcurrentHashMap<Integer, Ad>();

    private final int unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Meh listener;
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
     * For tests: the ad that the unit fills with from now on.
     */
    public static void setAd(int unitId, String title, String shortDesc, String callToAction,
                             String iconUrl, String imageUrl, int channelType) {
        Ad ad = new Ad();
        ad.title = title;
        ad.shortDesc = shortDesc;
        ad.callToAction = callToAction;
        ad.iconUrl = iconUrl;
        ad.imageUrl = imageUrl;
        ad.channelType = channelType;
        ADS.put(unitId, ad);
    }

    /**
     * For tests: the unit answers no fill from now on.
     */
    public static void removeAd(int unitId) {
        ADS.remove(unitId);
    }

    public Oj(Context context, int unitId) {
        this.unitId = unitId;
    }

    /**
     * Takes any object: it has to be a Meh.
     */
    public void setListener(Object listener) {
        this.listener = (Meh) listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad = ADS.get(unitId);
                if (ad == null) {
                    listener.onError(1001);
                } else {
                    listener.onLoaded();
                }
            }
        });
    }

    /**
     * Takes the unit's ad, if it has one, without a callback.
     */
    public void fill() {
        ad = ADS.get(unitId);
    }

    public void clearCache() {
        ad = null;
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

    public int getChannelType() {
        return ad.channelType;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void destory() {
        ad = null;
        listener = null;
    }

    /**
     * The mark that tells where the ad comes from: a plain "Ad" label.
     */
    public View getAdSourceView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
