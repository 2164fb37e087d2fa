/*
 * Adapts one Mobvista native ad unit to NativeAdBase and reaches the SDK only through reflection
 * on class names given as strings. initNativeAd makes the SDK object and its proxy listener once,
 * on the first fill or load. The proxy's callbacks set status and forward error, loaded, click and
 * install events to the NativeAdListener. unitId serves as the placement id in getPlacementId and
 * in every AdException. Getters, registerView, destroy, clearCache and createAdView call the SDK
 * object and need a prior fill or load.
 */
package miterio;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MobvistaNativeAd extends NativeAdBase {
    private Object mobvistaAd;
    /**
     * Returned as the placement id, and parsed as an int when the SDK object is created.
     */
    private String unitId;
    private NativeAdListener listener;

    public MobvistaNativeAd(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getPlacementId() {
        return unitId;
    }

    @Override
    public void fill() throws AdException {
        // Works like load below but calls the SDK's fill; both share the single SDK object.
        super.fill();
        try {
            initNativeAd();
            Method fillMethod = mobvistaAd.getClass().getMethod("fill");
            fillMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public void load() throws AdException {
        // super.load sets the loading status before any SDK call, so status changes even if the
        // call fails.
        super.load();
        try {
            initNativeAd();
            Method loadMethod = mobvistaAd.getClass().getMethod("load");
            loadMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            e.printStackTrace();
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public void clearCache() throws AdException {
        try {
            Method clearCacheMethod = mobvistaAd.getClass().getMethod("clearCache");
            clearCacheMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getTitle() throws AdException {
        try {
            Method getTitleMethod = mobvistaAd.getClass().getMethod("getTitle");
            return (String) getTitleMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getIconUrl() throws AdException {
        try {
            Method getIconMethod = mobvistaAd.getClass().getMethod("getIconUrl");
            return (String) getIconMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getImageUrl() throws AdException {
        try {
            Method getImageUrlMethod = mobvistaAd.getClass().getMethod("getImageUrl");
            return (String) getImageUrlMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getDescription() throws AdException {
        try {
            Method getDescMethod = mobvistaAd.getClass().getMethod("getShortDesc");
            return (String) getDescMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getType() {
        return "mj";
    }

    @Override
    public int getChannelType() throws AdException {
        try {
            Method getChannelTypeMethod = mobvistaAd.getClass().getMethod("getChannelType");
            // Unboxed from the SDK result; AdWaterfall.isPriorityAd treats 2 as priority for type
            // "mj".
            return (int) getChannelTypeMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public void registerView(View view) throws AdException {
        try {
            // Hands the root view to the SDK for interaction tracking; fails with AdException if
            // no fill or load has created mobvistaAd.
            Method registerViewMethod = mobvistaAd.getClass().getMethod("registerViewForInteraction", View.class);
            registerViewMethod.invoke(mobvistaAd, view);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public void destroy() throws AdException {
        try {
            Method destroyMethod = mobvistaAd.getClass().getMethod("destory");
            destroyMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    @Override
    public String getCallToAction() throws AdException {
        try {
            Method getCallToActionMethod = mobvistaAd.getClass().getMethod("getCallToAction");
            return (String) getCallToActionMethod.invoke(mobvistaAd);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    private void initNativeAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (mobvistaAd == null) {
            // Both classes are looked up by these exact names; if either is absent, fill or load
            // fails with AdException.
            Class<?> mobvistaAdClass = Class.forName("com.vje.ra.Oj");
            Constructor<?> constructor = mobvistaAdClass.getConstructor(Context.class, int.class);
            // Created with the application instance; a non-numeric unitId throws
            // NumberFormatException, which fill and load also rethrow as AdException.
            mobvistaAd = constructor.newInstance(BaseApplication.getInstance(), Integer.parseInt(unitId));
            Class<?> listenerClass = Class.forName("com.vje.lsa.ll.Meh");
            // The SDK setter takes a plain Object, so the proxy is built against the listener
            // interface loaded by name above.
            Method setListenerMethod = mobvistaAd.getClass().getMethod("setListener", Object.class);
            Object mobvistaEventHandler = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, new MobvistaEventHandler());
            setListenerMethod.invoke(mobvistaAd, mobvistaEventHandler);
        }
    }
    public View createAdView(Context context) throws AdException {
        try {
            // Returns the SDK's own ad source view for the context; AdWaterfall.createAdView uses
            // it for Mobvista ads.
            Method getAdSourceViewMethod = mobvistaAd.getClass().getMethod("getAdSourceView", Context.class);
            return (View) getAdSourceViewMethod.invoke(mobvistaAd, context);
        } catch (Exception e) {
            throw new AdException(unitId, getType(), e.getMessage());
        }
    }

    class MobvistaEventHandler implements InvocationHandler {
        @Override
        public Object invoke(Object o, Method method, Object[] objects) {
            // Callbacks are dispatched by name; other callbacks are ignored, and null is returned
            // for each.
            if (method.getName().equals("onError")) {
                // load failed
                status = 9003;
                if (listener != null) {
                    // The first argument is taken as an int code, and the message is always empty.
                    listener.onNativeError(MobvistaNativeAd.this, (int) objects[0], "");
                }
            } else if (method.getName().equals("onLoaded")) {
                // loaded
                status = 9004;
                if (listener != null) {
                    listener.onNativeLoaded(MobvistaNativeAd.this);
                }
            } else if (method.getName().equals("onClick")) {
                if (listener != null) {
                    listener.onNativeClicked(MobvistaNativeAd.this);
                }
            } else if (method.getName().equals("onInstall")) {
                if (listener != null) {
                    // The install callback is what reports this ad as shown, and its first
                    // argument is passed as the url.
                    listener.onNativeShown(MobvistaNativeAd.this, (String) objects[0]);
                }
            }
            return null;
        }
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
