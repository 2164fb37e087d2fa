/*
 * Lazily creates and caches one object per type and name key; subclasses supply the creation step.
 */
package miterio;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ObjectProvider {

    /**
     * Static, so every provider instance shares this one cache.
     */
    protected final static ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>(200, 0.75f, 1);

    protected BaseApplication context;

    public ObjectProvider(BaseApplication context) {
        this.context = context;
    }



    protected abstract <T> T create(final Class<T> token, final String key);

    protected <T> T get(final Class<T> token) {
        return getNamed(token, "");
    }


    protected <T> T getNamed(final Class<T> token, final String key) {
        // The key is the class name with the name appended; get passes an empty name, so its key
        // is just the class name.
        final String fullKey = token.getName() + key;
        Object component = cache.get(fullKey);

        if (component == null) {
            // Locking on the class token and checking again keeps two threads asking for the same
            // type from both calling create.
            synchronized (token) {
                component = cache.get(fullKey);
                if (component == null) {
                    component = create(token, key);
                    cache.putIfAbsent(fullKey, component);

                }



            }
        }

        return (T) component;
    }


}
