/*
 * Adapts one Du native ad placement to NativeAdBase through reflection on SDK classes named by
 * string. initNativeAd creates the SDK object lazily on the first fill or load and gives it a
 * dynamic proxy as its listener. The proxy turns error, loaded and click callbacks into status
 * changes and NativeAdListener calls. Content getters, channel type, registerView, destroy and
 * clearCache call methods on that object, so they need a prior fill or load. Every reflection
 * failure is rethrown as AdException with the placement id and type.
 */
package miterio;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DuNativeAd extends NativeAdBase {
    private Object nativeAd;
    private String placementId;
    private NativeAdListener listener;
    /**
     * Returned by getKey; nothing in this class passes it to the SDK.
     */
    private String key;

    public DuNativeAd(String placementId, String key) {
        this.placementId = placementId;
        this.key = key;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Method getTitleMethod = nativeAd.getClass().getMethod("getTitle");
            return (String) getTitleMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Method getIconUrlMethod = nativeAd.getClass().getMethod("getIconUrl");
            return (String) getIconUrlMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method getImageUrlMethod = nativeAd.getClass().getMethod("getImageUrl");
            return (String) getImageUrlMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getDescription() throws AdException {
        try {
            // The description is the SDK's short description.
            Method getDescriptionMethod = nativeAd.getClass().getMethod("getShortDesc");
            return (String) getDescriptionMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public int getChannelType() throws AdException {
        try {
            Method getChannelTypeMethod = nativeAd.getClass().getMethod("getAdChannelType");
            // The SDK's boxed result is unboxed here; AdWaterfall.isPriorityAd treats a value of 2
            // as priority for type "da".
            return (int) getChannelTypeMethod.invoke(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method getCallToActionMethod = nativeAd.getClass().getMethod("getCallToAction");
            return (String) getCallToActionMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() throws AdException {
        try {
            Method destroyMethod = nativeAd.getClass().getMethod("destory");
            destroyMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void fill() throws AdException {
        // super.fill sets the filling status before any SDK call, so status changes even if the
        // calls below throw.
        super.fill();
        try {
            initNativeAd();
            Method fillMethod = nativeAd.getClass().getMethod("fill");
            fillMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        super.load();
        try {
            // initNativeAd runs inside the try, so a NumberFormatException from a non-numeric
            // placementId also becomes an AdException.
            initNativeAd();
            Method loadMethod = nativeAd.getClass().getMethod("load");
            loadMethod.invoke(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "da";
    }

    @Override
    public void clearCache() throws AdException {
        try {
            Method clearCacheMethod = nativeAd.getClass().getMethod("clearCache");
            clearCacheMethod.invoke(nativeAd);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    private void initNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The null check means creation happens once; later fill or load calls reuse the same SDK
        // object and proxy listener.
        if (nativeAd == null) {
            Class<?> nativeAdClass = Class.forName("com.duapps.ad.DuNativeAd");
            Constructor<?> constructor = nativeAdClass.getConstructor(Context.class, int.class, int.class);
            // The placement id must parse as an int; the trailing 1 is passed unchanged to the SDK
            // constructor.
            nativeAd = constructor.newInstance(BaseApplication.getInstance(), Integer.parseInt(placementId), 1);
            Class<?> listenerClass = Class.forName("com.duapps.ad.DuAdListener");
            // getDeclaredMethod finds the setter only if the SDK class declares it itself, not if
            // it only inherits it.
            Method setAdListenerMethod = nativeAd.getClass().getDeclaredMethod("setMobulaAdListener", listenerClass);
            Object duEventHandler = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, new DuEventHandler());
            setAdListenerMethod.invoke(nativeAd, duEventHandler);
        }
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerView(View view) throws AdException {
        try {
            Method registerViewForInteractionMethod = nativeAd.getClass().getMethod("registerViewForInteraction", View.class);
            registerViewForInteractionMethod.invoke(nativeAd, view);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    public View createAdChoicesView(Context context) throws AdException {
        try {
            Class<?> clazz = Class.forName("com.duapps.ad.DuAdChoicesView");
            Constructor<?> constructor = clazz.getConstructor(Context.class, Class.forName("com.duapps.ad.DuNativeAd"), boolean.class);
            // The view is built around nativeAd; the boolean true is passed straight to the SDK
            // constructor.
            return (View) constructor.newInstance(context, nativeAd, true);
        } catch (Exception e) {
            throw new AdException(placementId, getType(), e.getMessage());
        }
    }

    class DuEventHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // The SDK's error object is the second callback argument; its code and message are
            // read through the AdError class.
            if (method.getName().equals("onError")) {
                // load failed
                status = 9003;
                Class<?> adErrorClass = Class.forName("com.duapps.ad.AdError");
                Method getErrorCodeMethod = adErrorClass.getMethod("getErrorCode");
                int errorCode = (int) getErrorCodeMethod.invoke(args[1]);
                Method getErrorMessageMethod = adErrorClass.getMethod("getErrorMessage");
                String errorMessage = (String) getErrorMessageMethod.invoke(args[1]);
                if (listener != null) {
                    listener.onNativeError(DuNativeAd.this, errorCode, errorMessage);
                }
            } else if (method.getName().equals("onAdLoaded")) {
                // loaded
                status = 9004;
                if (listener != null) {
                    listener.onNativeLoaded(DuNativeAd.this);
                }
            } else if (method.getName().equals("onClick")) {
                if (listener != null) {
                    listener.onNativeClicked(DuNativeAd.this);
                }
            }
            return null;
        }
    }
}
