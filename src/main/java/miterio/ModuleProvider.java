/*
 * Supplies the application's shared helpers by type, creating each one on first request through
 * ObjectProvider's cache. That cache is static, so each type is created once per process and keyed
 * by class name.
 */
package miterio;

public class ModuleProvider extends ObjectProvider {


    public ModuleProvider(BaseApplication context) {
        super(context);
    }

    @Override
    protected <T> T create(Class<T> type, String key) {


        Object result = null;
        if (type == ToolHelper.class) {
            result = new ToolHelper();
        } else if (type == ConfigStore.class) {
            result = new ConfigStore(context);
        } else if (type == StoragePaths.class) {
            result = new StoragePaths(context);
        } else if (type == ModuleManager.class) {
            result = new ModuleManager(context);
        }


        // A type not listed yields null, which ConcurrentHashMap.putIfAbsent rejects with a
        // NullPointerException.
        return (T) result;
    }


    public ToolHelper getHelper() {
        return get(ToolHelper.class);
    }

    public StoragePaths getStorage() {
        return get(StoragePaths.class);
    }

    public ModuleManager getModuleManager() {
        return get(ModuleManager.class);
    }
}
