/*
 * Keeps module configs by key and turns each into a BaseModule on demand. A map slot first holds a
 * ModuleConfig, and the first lookup replaces it with the instance built from it. Loading follows
 * declared dependencies recursively, builds the module by reflection with the matching application
 * context and runs its initModule. A read-write lock guards the map: lookups of built modules
 * share the read lock, while adding configs and building modules take the write lock.
 */
package miterio;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ModuleManager {

    public static final String TAG = ModuleManager.class.getSimpleName();

    /**
     * Application contexts by key; a lookup for an unregistered key falls back to the context the
     * constructor registered as "default_imContext".
     */
    private Map<String,BaseApplication> contexts = new HashMap<String, BaseApplication>();

    /**
     * Each value is either a ModuleConfig not yet loaded or the BaseModule built from it.
     */
    private Map<String,Object> configs = new HashMap<String, Object>();


    private ReadWriteLock lock = new ReentrantReadWriteLock(false);

    public ModuleManager(BaseApplication context) {
        register(context,"default_imContext");
    }

    public void register(BaseApplication c,String key) {
        contexts.put(key, c);
    }

    private BaseApplication findContext(String key) {
        BaseApplication c = contexts.get(key);

        if (c == null) {
            c = contexts.get("default_imContext");
        }

        return c;
    }


    public void addConfig(String moduleName,ModuleConfig config) {
        lock.writeLock().lock();

        try {
            configs.put(moduleName,config);

            // A non-delayed module is built now through the context's getModule while this thread
            // still holds the write lock. ReentrantReadWriteLock lets the writing thread also take
            // the read lock and take the write lock again inside getModule.
            if (!config.isDelay()) {
                BaseApplication c = findContext(moduleName);
                c.getModule(moduleName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }

    }



    public BaseModule getModule(String moduleName) {
        BaseModule result = null;

        lock.readLock().lock();

        try {

            Object obj = configs.get(moduleName);
            // A module that is already built is returned under the read lock alone.
            if (obj != null && obj instanceof BaseModule) {
                result = (BaseModule)obj;
            } else if (obj != null) {
                // A read lock cannot be upgraded, so it is released before the write lock is
                // taken. Another thread may build the module in between; loadModule then finds the
                // stored instance and returns it.
                lock.readLock().unlock();
                lock.writeLock().lock();
                try {
                    result = loadModule(moduleName);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Takes the read lock again before releasing the write lock, so the outer
                    // finally has a read lock to release.
                    lock.readLock().lock();
                    lock.writeLock().unlock();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.readLock().unlock();
        }


        // Null for an unknown key or when building fails.
        return result;
    }

    @SuppressWarnings("unchecked")
    private BaseModule loadModule(String k) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        BaseModule result = null;
        Object v = configs.get(k);
        if (v != null && v instanceof BaseModule) {
            result = (BaseModule)v;
        } else if (v != null && v instanceof  ModuleConfig) {
            ModuleConfig config = (ModuleConfig) v;
            ArrayList<String> depends = config.getDependModules();

            // Dependencies are loaded first, depth first; a key with no config yields null and is
            // skipped.
            for (String d: depends) {
                loadModule(d);
            }

            BaseApplication c = this.findContext(k);

            result = createModule(c ,k, config.getClassName());

            if (result != null) {
                // Storing the instance over its config makes later lookups return the same module.
                configs.put(k,result);
            }
        }
        return result;
    }

    private BaseModule createModule( BaseApplication context, String key, String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class moduleClass = Class.forName(className);

        // Each module class needs a public constructor taking (BaseApplication, String), and the
        // key is passed as the module's name.
        Constructor c = moduleClass.getConstructor(BaseApplication.class,String.class);

        BaseModule instance = (BaseModule) c.newInstance(context,key);

        instance = instance.initModule();

        return instance;
    }
}
