/*
 * Treats an ordered list of native ads from several networks as one model item and tries them one
 * at a time. load starts the first ad, and each failure reported to onNativeError starts the next.
 * An ad that reports loaded becomes currentAd. The content getters, registerView and createAdView
 * read from currentAd and return null or do nothing until some ad has loaded. The waterfall is the
 * NativeAdListener of every ad it starts and forwards loaded, click and shown events, plus a close
 * when the list runs out, to its own AdLoadListener. setAds must come before fill or getItems.
 */
package miterio;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdWaterfall extends ModelItem implements NativeAdListener {
    private List<NativeAdBase> ads;
    /**
     * Null until an ad calls onNativeLoaded; afterwards it is the ad that reported last, and every
     * getter below delegates to it.
     */
    private NativeAdBase currentAd = null;
    private AdLoadListener listener;

    public AdWaterfall(long id) {
        super(id);
    }

    @Override
    public List<AdItem> getItems() {
        List<AdItem> items = new ArrayList<>();
        // ads must already be set by setAds; the items go into a fresh list, so changing the
        // returned list leaves ads alone.
        items.addAll(ads);
        return items;
    }

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setAds(List<NativeAdBase> ads) {
        this.ads = ads;
    }

    public void fill() throws AdException {
        // Fills each ad in list order; the first ad whose fill throws stops the loop and its
        // exception propagates, and AppnextNativeAd.fill always throws.
        for (NativeAdBase ad : ads) {
            ad.fill();
        }
    }

    public void registerView(View view) throws AdException {
        if (currentAd != null) {
            currentAd.registerView(view);
        }
    }

    public String getTitle() throws AdException {
        return currentAd == null ? null : currentAd.getTitle();
    }

    public String getIconUrl() throws AdException {
        return currentAd == null ? null : currentAd.getIconUrl();
    }

    public String getImageUrl() throws AdException {
        return currentAd == null ? null : currentAd.getImageUrl();
    }

    public String getCallToAction() throws AdException{
        return currentAd == null ? null : currentAd.getCallToAction();
    }

    public String getDescription() throws AdException{
        return currentAd == null ? null : currentAd.getDescription();
    }

    public void load() throws AdException {
        // Only the first ad is started here; each later ad is started by onNativeError when the
        // one before it fails, and an empty or unset list does nothing.
        if (ads != null && ads.size() > 0) {
            ads.get(0).load();
            ads.get(0).setListener(this);
        }
    }

    public boolean isPriorityAd() throws AdException{
        if (currentAd != null) {
            // A Facebook ad is priority whatever its channel; a Du or Mobvista ad is priority only
            // when its SDK reports channel type 2, and any other type, such as Appnext's "an",
            // never is.
            if (currentAd.getType().equals("fb")) {
                return true;
            }
            if ((currentAd.getType().equals("da") || currentAd.getType().equals("mj"))
                    && currentAd.getChannelType() == 2) {
                return true;
            }
        }
        return false;
    }

    public View createAdView(Context context) throws AdException {
        // Chooses by the loaded ad's class: Facebook and Du give their ad-choices views, Mobvista
        // the SDK's ad source view, Appnext a privacy icon; with no loaded ad every instanceof
        // fails and null is returned.
        if (currentAd instanceof FacebookNativeAd) {
            return ((FacebookNativeAd) currentAd).createAdChoicesView(context);
        }
        if (currentAd instanceof DuNativeAd) {
            return ((DuNativeAd) currentAd).createAdChoicesView(context);
        }
        if (currentAd instanceof MobvistaNativeAd) {
            return ((MobvistaNativeAd) currentAd).createAdView(context);
        }
        if (currentAd instanceof AppnextNativeAd) {
            return ((AppnextNativeAd) currentAd).createAdView(context);
        }
        return null;
    }

    // On failure, try the next ad in the list; report when the list is exhausted.
    @Override
    public void onNativeError(NativeAdBase ad, int errorCode, String errorMessage) {
        if (listener != null) {
            listener.onAdReported(ad.getPlacementId(), ad.getType(), errorCode, errorMessage);
        }
        // Example with ads [A, B, C]: A fails, index 0 < 2, so B is started; when C fails, index 2
        // is not < 2 and onAdClosed fires instead.
        int index = ads.indexOf(ad);
        if (index < ads.size() - 1) {
            // If the next ad's load throws, that ad has failed too, and the chain goes on past it.
            try {
                ads.get(index + 1).load();
                ads.get(index + 1).setListener(this);
            } catch (AdException e) {
                onNativeError(ads.get(index + 1), -1, e.getErrorMessage());
            }
        } else {
            if (listener != null) {
                listener.onAdClosed(this);
            }
        }
    }

    @Override
    public void onNativeLoaded(NativeAdBase ad) {
        currentAd = ad;

        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void onNativeClicked(NativeAdBase ad) {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onNativeShown(NativeAdBase ad, String url) {
        if (listener != null) {
            listener.onAdShown(this, url);
        }
    }

    @Override
    public void onNativeClosed(NativeAdBase ad) {

    }

    public void destroy() throws AdException {
        if (ads != null) {
            for (NativeAdBase nativeAd : ads) {
                nativeAd.destroy();
            }
        }
    }

    public void clearCache() throws AdException {
        if (ads != null) {
            for (NativeAdBase nativeAd : ads) {
                nativeAd.clearCache();
            }
        }
    }
}
