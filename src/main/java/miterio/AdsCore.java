/*
 * Builds the ads core on top of BaseApplication: create attaches it to an Application,
 * createComponent returns a new AdsModuleComponent and also keeps it in moduleHolder, and
 * getAdsModule fetches the "ads_module" module cast to AdsModule. Most framework hooks here are
 * empty or return null, while getConfigResId points the base class at AdsResources.Ids.modules.
 */
package miterio;

import android.app.Application;
import android.os.Message;

import com.hm.adsbuisiness.AdsModule;

public class AdsCore extends BaseApplication {

    private AdsModuleComponent moduleHolder;

    /**
     * The application is attached before the core is returned, so getAdsModule can be used right
     * away.
     */
    public static AdsCore create(Application application) {
        AdsCore adsCore = new AdsCore();
        adsCore.attach(application);
        return adsCore;
    }

    @Override
    public void onEvent(Event event, EventData data, Object key) {

    }

    @Override
    protected ModuleProvider createComponent() {
        moduleHolder = new AdsModuleComponent(this);
        return moduleHolder;
    }

    @Override
    public AppDelegate getDelegate() {
        return null;
    }

    @Override
    public MobConfig getConfig() {
        return null;
    }

    @Override
    protected void initPrimary() {

    }

    @Override
    protected void initSecondary() {

    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onPostMessage(Message msg) {

    }

    @Override
    public int getConfigResId() {
        return AdsResources.Ids.modules;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    /**
     * 获取AdsModule对象，用获得额外模板的存取或者获取工具对象
     */
    public AdsModule getAdsModule() {
        // The cast throws ClassCastException if the module registered under "ads_module" is not an
        // AdsModule.
        return (AdsModule) getModule("ads_module");
    }

}
