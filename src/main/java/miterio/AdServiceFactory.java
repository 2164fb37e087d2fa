/*
 * Builds each ad-module component on demand for the inherited get lookup and wires dependencies by
 * calling get again. The runner receives the cached service, and the cached service receives the
 * remote service. The remote service receives a new request-config provider. Classes not listed
 * produce null.
 */
package miterio;

import com.hm.adsbuisiness.AdsModule;

public class AdServiceFactory extends ModuleProvider {

    private AdsModule adsModule;

    public AdServiceFactory(BaseApplication context,AdsModule adsModule) {
        super(context);
        this.adsModule = adsModule;
    }

    @Override
    protected <T> T create(Class<T> clazz, String key) {
        T ret = null;
        if (clazz == AdConfigCache.class) {
            ret = (T) new AdConfigCache(context);
        } else if (clazz == AdModuleHolder.class) {
            ret = (T) new AdModuleHolder();
        } else if (clazz == AdConfig.class) {
            ret = (T) new AdConfig();
        } else if (clazz == AdRequestRunner.class) {
            // getCachedService calls get from inside create, so building the runner first builds
            // the cached service and, through it, the remote service.
            ret = (T) new AdRequestRunner(context, getCachedService(),adsModule);
        } else if (clazz == CachedAdConfigService.class) {
            ret = (T) new CachedAdConfigService(getRemoteService(), context,adsModule);
        } else if (clazz == RemoteAdConfigService.class) {
            ret = (T) new RemoteAdConfigService(context, new RequestConfigProvider());
        }
        return ret;
    }

    public AdConfigCache getAdConfigCache() {
        return get(AdConfigCache.class);
    }

    public AdModuleHolder getModuleHolder() {
        return get(AdModuleHolder.class);
    }

    public AdRequestRunner getRequestRunner() {
        return get(AdRequestRunner.class);
    }

    public AdConfig getAdConfig() {
        return get(AdConfig.class);
    }

    public CachedAdConfigService getCachedService() {
        return get(CachedAdConfigService.class);
    }

    public RemoteAdConfigService getRemoteService() {
        return get(RemoteAdConfigService.class);
    }

}
