/*
 * Stand-in for the Facebook Audience Network ad listener, which is not served here (see NativeAd).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(NativeAd ad, AdError error);

    void onAdLoaded(NativeAd ad);

    void onAdClick(NativeAd ad);

    void onLoggingImpression(NativeAd ad);
}
