package miterio;

/**
 * 用于广告加载完成之后对相应的方法进行回调
 */
public interface AdLoadListener {

    /**
     * Each callback receives its waterfall except onAdReported, which carries the failed ad's
     * placement id, type and error.
     */
    void onAdLoaded(AdWaterfall adWaterfall);

    void onAdShown(AdWaterfall adWaterfall, String url);

    void onAdReported(String placementId, String type, int errorCode, String errorMessage);

    void onAdClicked(AdWaterfall adWaterfall);
    void onAdClosed(AdWaterfall adWaterfall);

}
