/*
 * Adapts one Facebook native ad placement to NativeAdBase by reflection on com.facebook.ads
 * classes. initNativeAd creates the SDK NativeAd once, on the first fill or load. It attaches a
 * proxy listener whose callbacks set status and forward error, loaded, click and impression events
 * to the NativeAdListener. Text getters call the SDK object directly, while icon and cover image
 * URLs go through the SDK's image object. Reflection failures, including calls made before the SDK
 * object exists, are rethrown as AdException with placement id and type.
 */
package miterio;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * No constructor sets placementId: AdConfigParser assigns it before load or fill, because it is
 * passed, as an int, to the SDK constructor and to every AdException.
 */
public class FacebookNativeAd extends NativeAdBase {
    private Object facebookAd;
    private NativeAdListener listener;
    String placementId;

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            // Before fill or load facebookAd is null, so this and every other getter throw and
            // report an AdException.
            Method getAdTitleMethod = facebookAd.getClass().getMethod("getAdTitle");
            return (String) getAdTitleMethod.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Method getAdIconImageMethod = facebookAd.getClass().getMethod("getAdIcon");
            Object adIcon = getAdIconImageMethod.invoke(facebookAd);
            // getAdIcon returns an SDK image object, not a string; its URL is read through
            // NativeAd$Image.getUrl, so a null icon fails here and becomes an AdException.
            Method getUrlMethod = Class.forName("com.facebook.ads.NativeAd$Image").getMethod("getUrl");
            return (String) getUrlMethod.invoke(adIcon);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method getAdCoverImageMethod = facebookAd.getClass().getMethod("getAdCoverImage");
            Object adCoverImage = getAdCoverImageMethod.invoke(facebookAd);
            // Same two-step lookup as the icon, applied to the cover image.
            Method getUrlMethod = Class.forName("com.facebook.ads.NativeAd$Image").getMethod("getUrl");
            return (String) getUrlMethod.invoke(adCoverImage);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getDescription() throws AdException {
        try {
            Method getBody = facebookAd.getClass().getMethod("getAdBody");
            return (String) getBody.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public int getChannelType() {
        // A constant -1; AdWaterfall.isPriorityAd accepts type "fb" before looking at the channel,
        // so this value doesn't affect priority.
        return -1;
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method getCallToActionMethod = facebookAd.getClass().getMethod("getAdCallToAction");
            return (String) getCallToActionMethod.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() throws AdException {
        try {
            Method destroyMethod = facebookAd.getClass().getMethod("destory");
            destroyMethod.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerView(View view) throws AdException {
        try {
            Method registerViewForInteractionMethod = facebookAd.getClass().getMethod("registerViewForInteraction", View.class);
            // Lets the SDK track interaction on the given view; its clicks come back later as the
            // onAdClick callback.
            registerViewForInteractionMethod.invoke(facebookAd, view);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    public View createAdChoicesView(Context context) throws AdException {
        try {
            Class<?> clazz=Class.forName("com.facebook.ads.AdChoicesView");
            Constructor<?> constructor = clazz.getConstructor(Context.class, Class.forName("com.facebook.ads.NativeAd"));
            // Built around facebookAd, which exists only after fill or load.
            return (View) constructor.newInstance(context, facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void fill() throws AdException {
        // super.fill sets the filling status first, so status changes even if initNativeAd or the
        // SDK call then fails.
        super.fill();
        try {
            initNativeAd();
            Method fillMethod = facebookAd.getClass().getMethod("fill");
            fillMethod.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
            initNativeAd();
            Method loadMethod = facebookAd.getClass().getMethod("load");
            loadMethod.invoke(facebookAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "fb";
    }


    @Override
    public void clearCache() {

    }

    class FacebookEventHandler implements InvocationHandler {
        @Override
        public Object invoke(Object o, Method method, Object[] objects) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Callbacks are dispatched by method name; others are ignored, and every call returns
            // null.
            if (method.getName().equals("onError")) {
                // load failed
                status = 9003;
                // The error object is read only when a listener is set, so with no listener a
                // failure only sets status.
                if (listener != null) {
                    Class<?> adErrorClass = Class.forName("com.facebook.ads.AdError");
                    Method getErrorCodeMethod = adErrorClass.getMethod("getErrorCode");
                    int errorCode = (int) getErrorCodeMethod.invoke(objects[1]);
                    Method getErrorMessageMethod = adErrorClass.getMethod("getErrorMessage");
                    String errorMessage = (String) getErrorMessageMethod.invoke(objects[1]);
                    listener.onNativeError(FacebookNativeAd.this, errorCode, errorMessage);
                }
            } else if (method.getName().equals("onAdLoaded")) {
                // loaded
                status = 9004;
                if (listener != null) {
                    listener.onNativeLoaded(FacebookNativeAd.this);
                }
            } else if (method.getName().equals("onAdClick")) {
                if (listener != null) {
                    listener.onNativeClicked(FacebookNativeAd.this);
                }
            } else if (method.getName().equals("onLoggingImpression")) {
                if (listener != null) {
                    // The impression callback becomes onNativeShown, with the placement id passed
                    // in the url argument.
                    listener.onNativeShown(FacebookNativeAd.this, placementId);
                }
            }
            return null;
        }
    }

    private void initNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Runs once; later fill or load calls reuse the same SDK object and listener proxy.
        if (facebookAd == null) {
            Class<?> nativeAdClass = Class.forName("com.facebook.ads.NativeAd");
            Constructor<?> constructor = nativeAdClass.getConstructor(Context.class, int.class);
            // Uses the application instance rather than a caller's context; Integer.parseInt
            // throws for a non-numeric placementId, which fill and load turn into AdException.
            facebookAd = constructor.newInstance(BaseApplication.getInstance(), Integer.parseInt(placementId));
            Class<?> listenerClass = Class.forName("com.facebook.ads.AdListener");
            // getDeclaredMethod needs setAdListener to be declared on the SDK NativeAd class
            // itself.
            Method setAdListenerMethod = facebookAd.getClass().getDeclaredMethod("setAdListener", listenerClass);
            Object facebookEventHandler = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, new FacebookEventHandler());
            setAdListenerMethod.invoke(facebookAd, facebookEventHandler);
        }
    }
}
