/*
 * Adapts one Appnext native ad placement to NativeAdBase and reaches the SDK only through
 * reflection, with the SDK classes looked up by name at run time. The constructor creates the SDK
 * API object and installs a dynamic proxy as its listener. load asks for ads, and the proxy's
 * onAdsLoaded or onError callback updates nativeAd and status and tells the NativeAdListener. The
 * content getters read fields from nativeAd, registerView records an impression and wires install
 * buttons to report clicks, and createAdView builds a privacy icon. Reflection failures in the
 * constructor, load and getters are rethrown as AdException carrying the placement id and type.
 */
package miterio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class AppnextNativeAd extends NativeAdBase {
    private NativeAdListener listener;
    private String placementId;
    private Object appnextApi;
    private Object nativeAd;
    private Context context;
    private View.OnClickListener adClickListener;
    private View.OnClickListener privacyClickListener;

    public AppnextNativeAd(Context context, String placementId) throws AdException {
        this.placementId = placementId;
        this.context = context;
        try {
            // The SDK object is built with the application instance, not the context argument; a
            // missing SDK class or constructor makes this constructor throw AdException.
            Class<?> appnextApiClass = Class.forName("com.appnext.appnextsdk.API.AppnextAPI");
            Constructor<?> constructor = appnextApiClass.getConstructor(Context.class, String.class);
            appnextApi = constructor.newInstance(BaseApplication.getInstance(), placementId);
            Class<?> listenerClass = Class.forName("com.appnext.appnextsdk.API.AppnextAPI$AppnextAdListener");
            Method setAdListenerMethod = appnextApi.getClass().getDeclaredMethod("setAdListener", listenerClass);
            // The proxy implements the SDK's listener interface, so each SDK callback reaches
            // AppnextEventHandler.invoke and is told apart by method name.
            Object appnextEventHandler = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, new AppnextEventHandler());
            setAdListenerMethod.invoke(appnextApi, appnextEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "an";
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
            // The request's count is set to 1 before loadAds; the outcome is reported through the
            // proxy callbacks rather than returned here.
            Class<?> requestClass = Class.forName("com.appnext.appnextsdk.API.AppnextAdRequest");
            Constructor<?> constructor = requestClass.getConstructor();
            Object request = constructor.newInstance();
            Method method = request.getClass().getMethod("setCount", int.class);
            method.invoke(request, 1);
            method = appnextApi.getClass().getMethod("loadAds", request.getClass());
            method.invoke(appnextApi, request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public int getChannelType() {
        // With type "an" this ad is never priority in AdWaterfall.isPriorityAd, whatever this
        // returns.
        return 0;
    }

    class AppnextEventHandler implements InvocationHandler {
        @Override
        public Object invoke(Object o, Method method, Object[] objects) {
            // Callbacks are matched by name only; any other callback is ignored, and null is
            // returned for every call.
            if (method.getName().equals("onError")) {
                // load failed
                status = 9003;
                if (listener != null) {
                    // The first callback argument is cast to String and passed on as the error
                    // message, with -1 as the code.
                    listener.onNativeError(AppnextNativeAd.this, -1, (String) objects[0]);
                }
            } else if (method.getName().equals("onAdsLoaded")) {
                // loaded
                status = 9004;
                List<?> adList = (List<?>) objects[0];
                // Only the first ad of the list is kept; with an empty list nativeAd keeps its
                // previous value, but onNativeLoaded is still sent.
                if (adList.size() > 0) {
                    nativeAd = adList.get(0);
                }
                if (listener != null) {
                    listener.onNativeLoaded(AppnextNativeAd.this);
                }
            }
            return null;
        }
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            // Before a successful load nativeAd is null, so the call throws inside the try and
            // surfaces as an AdException, as in the other getters.
            Method getAdTitleMethod = nativeAd.getClass().getMethod("getAdTitle");
            return (String) getAdTitleMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            // The icon URL comes from the SDK's getImageURL, while getImageUrl below uses
            // getImageURLWide.
            Method getAdIconMethod = nativeAd.getClass().getMethod("getImageURL");
            return (String) getAdIconMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method getImageUrlMethod = nativeAd.getClass().getMethod("getImageURLWide");
            return (String) getImageUrlMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method getCallToActionMethod = nativeAd.getClass().getMethod("getButtonText");
            return (String) getCallToActionMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getDescription() throws AdException {
        try {
            Method getDescriptionMethod = nativeAd.getClass().getMethod("getAdDescription");
            return (String) getDescriptionMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void fill() throws AdException {
        // This class has no fill step, so fill always fails; this also stops AdWaterfall.fill at
        // this ad.
        throw new AdException(placementId, getType(), "this ad didn't hold the \"fill\" method");
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerView(View view) {
        if (view == null) {
            return;
        }
        // Both click handlers look up the SDK method on each click and pass nativeAd as it is at
        // that moment, so a later load changes which ad a click reports.
        adClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Method adClickedMethod = appnextApi.getClass().getMethod("adClicked", Class.forName("com.appnext.appnextsdk.API.AppnextAd"));
                    adClickedMethod.invoke(appnextApi, nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        privacyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Method privacyClickedMethod = appnextApi.getClass().getMethod("privacyClicked", Class.forName("com.appnext.appnextsdk.API.AppnextAd"));
                    privacyClickedMethod.invoke(appnextApi, nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Registering the view counts as an impression; a failure here is swallowed, so the
            // buttons are still bound.
            Method adImpressionMethod = appnextApi.getClass().getMethod("adImpression", Class.forName("com.appnext.appnextsdk.API.AppnextAd"));
            adImpressionMethod.invoke(appnextApi, nativeAd);
        } catch (Exception e) {
        }
        bindInstallButtons(view);
    }

    // Views whose resource name starts with "hm_ad_install_" get the ad click handler.
    private void bindInstallButtons(View view) {
        // View.NO_ID is -1, so views without an id skip the name check and are only searched as
        // containers.
        int viewId = view.getId();
        if (viewId >= 0) {
            String name = "";
            try {
                // For ids that aren't resource ids getResourceEntryName throws; the name then
                // stays empty and the view is not bound.
                name = view.getContext().getResources().getResourceEntryName(viewId);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(name)) {
                if (name.startsWith("hm_ad_install_")) {
                    // A matching view gets the click handler, and its own children are not
                    // searched.
                    view.setOnClickListener(adClickListener);
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                bindInstallButtons(viewGroup.getChildAt(i));
            }
        }
    }

    public View createAdView(Context context) {
        // This replaces any privacy handler made by registerView; clicks on the icon report
        // privacyClicked for the current nativeAd.
        privacyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Method privacyClickedMethod = appnextApi.getClass().getMethod("privacyClicked", Class.forName("com.appnext.appnextsdk.API.AppnextAd"));
                    privacyClickedMethod.invoke(appnextApi, nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ImageView adChoice = new ImageView(context);
        adChoice.setOnClickListener(privacyClickListener);
        adChoice.setImageResource(PrivacyResources.Drawables.dark_privacy_icon);
        // 3 dp of padding on every side, converted to pixels by DisplayUtils.
        int padding = DisplayUtils.dipToPx(context, 3.0F);
        adChoice.setPadding(padding, padding, padding, padding);
        return adChoice;
    }
}
