/*
 * Singleton entry point that starts the ads module: init creates an AdsCore once and subscribes
 * this object to the module's event bus for the ad switch cache. When an AdSwitchCache event
 * arrives, onEvent starts the DuCaller, DuAd and Mobojoy SDKs in that order, each only when the ad
 * config holds its ads. It then notifies the ReadyListener and watches the ad limit cache. SDK
 * classes are reached by name through reflection, and reflection errors during their init are
 * caught and logged as warnings. findAdModule and buildNativeConfig read ad groups from the same
 * config.
 */
package miterio;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public interface is use to initialize Ads module
 * 广告模块初始化的公开接口，初始化成功后可以使用{@link AdsCore#getModule(String)}方法获取模板，也可以使用部分公开的工具方法
 */
public class AdsInitializer implements EventListener {

    private static AdsInitializer instance;

    private AdsCore adsCore;

    private ReadyListener listener;

    private AdsInitializer() {
    }

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void init(Application application, AdsConfig config, ReadyListener listener) {
        // The core is created and configured only on the first call; later calls keep it but
        // replace the listener and subscribe again.
        if (adsCore == null) {
            adsCore = AdsCore.create(application);
            configure(config);
        }
        this.listener = listener;
        AdSwitchCache adSwitchCache = adsCore.getAdsModule().getCaches().getAdSwitchCache();
        adsCore.getAdsModule().getEventBus().subscribe(this, adSwitchCache);
    }

    private void configure(AdsConfig config) {

    }

    /**
     * 用于指定ID返回一个瀑布流对象{@link AdWaterfall}对象进行广告请求
     */
    public AdWaterfall findAdModule(int adId) {
        // Returns the first group whose id equals adId and that is an AdWaterfall, or null when
        // the list is null or nothing matches; a group with that id but another type is skipped.
        List<AdGroup> adGroups = adsCore.getAdsModule().getAdConfig().getAdGroups();
        if (adGroups != null) {
            for (AdGroup group : adGroups) {
                if (group.getId() == adId && group instanceof AdWaterfall) {
                    return (AdWaterfall) group;
                }
            }
        }
        return null;
    }

    @Override
    public void onEvent(Event event, EventData data, Object key) {
        if (event instanceof AdSwitchCache) {
            initDuCaller();
            initDuAd();
            initMobojoy();
            // The ad limit cache is watched only when a listener was given.
            if (listener != null) {
                listener.onReady();
                AdLimitCache adLimitCache = adsCore.getAdsModule().getCaches().getAdLimitCache();
                adsCore.getAdsModule().getEventBus().watch(this, adLimitCache);
            }
        }
    }

    // --------------------------------------------------------------------------------------------Mobojoy init --------------------------------------------------------------------------------------------

    /**
     * 如果广告策略包含当前SDK的广告，才会对当前SDK内容进行初始化
     */
    private void initMobojoy() {
        if (adsCore.getAdsModule().getAdConfig().hasMobojoyAds()) {
            // Any exception here, including a missing SDK class, is logged and swallowed, so the
            // listener is still notified afterwards.
            try {
                Class<?> mobojoy = Class.forName("com.vje.lsa.Yvys");
                Method init = mobojoy.getMethod("init", Context.class);
                init.invoke(null, adsCore);
            } catch (Exception e) {
                LogUtil.warn("HmAdsSDK", "ad config contains Mobojoy ad,but MobojoySDK can't not be initialize");
                // ignore
            }
        }
    }
    //  --------------------------------------------------------------------------------------------DuAd  --------------------------------------------------------------------------------------------

    /**
     * 如果广告策略包含当前SDK的广告，才会对当前SDK内容进行初始化
     */
    private void initDuAd() {
        if (adsCore.getAdsModule().getAdConfig().hasDuAdAds()) {
            try {
                Class<?> duAdNetwork = Class.forName("com.duapps.ad.base.DuAdNetwork");
                Method init = duAdNetwork.getMethod("init", Context.class, String.class);
                // A JSONException from building the placement JSON falls into the same catch as
                // the reflection failures.
                String placementJson = buildNativeConfig();
                init.invoke(null, adsCore, placementJson);
            } catch (Exception e) {
                LogUtil.warn("HmAdsSDK", "ad config contains DuAd ad,but DuAdSDK can't not be initialize");
                // 初始化异常就忽略掉
            }
        }
    }

    //  --------------------------------------------------------------------------------------------DuCaller  --------------------------------------------------------------------------------------------

    /**
     * 如果广告策略包含当前SDK的广告，才会对当前SDK内容进行初始化
     */
    private void initDuCaller() {
        DuCallerGroup duCallerGroup = getDuCallerModule();
        // DuCaller is started through its group's initSdk rather than here, and is skipped when
        // the config has no DuCaller group.
        if (duCallerGroup != null) {
            try {
                duCallerGroup.initSdk(adsCore);
            } catch (AdException e) {
                LogUtil.warn("HmAdsSDK", "ad config contains DuCaller ad,but DuCallerSDK can't not be initialize");
            }
        }
    }

    public DuCallerGroup getDuCallerModule() {
        return adsCore.getAdsModule().getAdConfig().getDuCallerGroup();
    }

    /**
     * Collects every DuNativeAd of type "da" from all groups; each becomes an object with "pid"
     * and, when its key is non-empty, a one-element "fbids" array. Example: one item with
     * placement id "p1" and key "k" gives a native array holding pid "p1" and fbids ["k"]. The
     * instanceof check is needed because DuCallerItem also reports "da".
     */
    public String buildNativeConfig() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray duNativeArray = new JSONArray();
        List<AdGroup> adGroups = adsCore.getAdsModule().getAdConfig().getAdGroups();
        for (AdGroup group : adGroups) {
            for (AdItem adItem : group.getItems()) {
                if (adItem.getType().equals("da") && adItem instanceof DuNativeAd) {
                    DuNativeAd item = (DuNativeAd) adItem;
                    JSONObject placementItem = new JSONObject();
                    placementItem.put("pid", item.getPlacementId());
                    if (!TextUtils.isEmpty(item.getKey())) {
                        JSONArray keyArray = new JSONArray();
                        keyArray.put(item.getKey());
                        placementItem.put("fbids", keyArray);
                    }
                    duNativeArray.put(placementItem);
                }
            }
        }
        // With no matching item the "native" key is left out and the result is "{}".
        if (duNativeArray.length() > 0) {
            jsonObject.put("native", duNativeArray);
        }
        return jsonObject.toString();
    }
}
