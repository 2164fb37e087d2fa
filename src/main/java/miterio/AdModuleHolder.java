/*
 * Lazily creates, then reuses, one AdSwitchCache and one AdLimitCache, both stored in the
 * inherited cache map and keyed by their simple class names.
 */
package miterio;

public class AdModuleHolder extends ResourceComponent {

    public AdSwitchCache getAdSwitchCache() {
        String key = AdSwitchCache.class.getSimpleName();
        // The cast works only while nothing else stores a different type under this key.
        AdSwitchCache ret = (AdSwitchCache) cache.get(key);
        if (ret == null) {
            ret = new AdSwitchCache();
            cache.put(key, ret);
        }
        return ret;
    }

    public AdLimitCache getAdLimitCache() {
        String key = AdLimitCache.class.getSimpleName();
        AdLimitCache ret = (AdLimitCache) cache.get(key);
        if (ret == null) {
            ret = new AdLimitCache();
            cache.put(key, ret);
        }
        return ret;
    }
}
