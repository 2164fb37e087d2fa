/*
 * Stand-in for the Mobvista (Mobojoy) SDK's ad listener, under the name that MobvistaNativeAd
 * uses; the SDK is not served here (see com.vje.ra.Oj).
 */
package com.vje.lsa.ll;

public interface Meh {
    void onError(int code);

    void onLoaded();

    void onClick();

    void onInstall(String url);
}
