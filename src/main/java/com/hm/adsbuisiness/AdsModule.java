package com.hm.adsbuisiness;

import android.os.Message;

import miterio.AdConfig;
import miterio.AdConfigCache;
import miterio.AdGroup;
import miterio.AdItem;
import miterio.AdModuleHolder;
import miterio.AdServiceFactory;
import miterio.BaseApplication;
import miterio.BaseModule;
import miterio.DuCallerGroup;
import miterio.Event;
import miterio.EventData;
import miterio.EventListener;
import miterio.EventResult;
import miterio.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The ad module, declared as "ads_module" in res/xml/modules.xml. At start it loads the ad groups
 * (the stored config, else the one in assets) and fetches the config from the server for the next
 * start.
 */
public class AdsModule extends BaseModule {
    private static final String TAG = "AdsModule";

    private final AdServiceFactory factory;
    private final EventBus eventBus = new EventBus();
    private final ListHandler listHandler = new ListHandler();
    private final StringHandler stringHandler = new StringHandler();

    public AdsModule(BaseApplication app, String name) {
        super(app, name);
        factory = new AdServiceFactory(app, this);
    }

    public AdModuleHolder getCaches() {
        return factory.getModuleHolder();
    }

    public AdConfig getAdConfig() {
        return factory.getAdConfig();
    }

    public AdConfigCache getAdConfigCache() {
        return factory.getAdConfigCache();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ListHandler getListHandler() {
        return listHandler;
    }

    public StringHandler getStringHandler() {
        return stringHandler;
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void onStart() {
        factory.getRequestRunner().loadAdGroups(eventBus, getCaches().getAdSwitchCache());
        factory.getRequestRunner().loadRawConfig(eventBus, new Event());
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onMessage(Message msg) {
    }

    /**
     * Hands each event's outcome on to the listeners of that event.
     */
    public static class EventBus implements EventListener {
        private final Map<Event, Set<EventListener>> listeners = new HashMap<Event, Set<EventListener>>();

        /**
         * The listener hears every later outcome of the event, and at once the result it already
         * holds.
         */
        public void subscribe(EventListener listener, Event event) {
            watch(listener, event);
            if (EventResult.isCached(event)) {
                listener.onEvent(event, null, null);
            }
        }

        /**
         * The listener hears every later outcome of the event.
         */
        public synchronized void watch(EventListener listener, Event event) {
            Set<EventListener> set = listeners.get(event);
            if (set == null) {
                set = new CopyOnWriteArraySet<EventListener>();
                listeners.put(event, set);
            }
            set.add(listener);
        }

        @Override
        public void onEvent(Event event, EventData data, Object key) {
            if (data != null) {
                Logger.warn(TAG, "event " + event.getClass().getSimpleName() + " failed: " + data.getCode() + " " + data.getMessage());
            }
            Set<EventListener> set;
            synchronized (this) {
                set = listeners.get(event);
            }
            if (set != null) {
                for (EventListener listener : set) {
                    listener.onEvent(event, data, key);
                }
            }
        }
    }

    /**
     * Takes the loaded ad groups into the module's AdConfig.
     */
    public class ListHandler {

        public void handleList(List items) {
            List<AdGroup> groups = new ArrayList<AdGroup>();
            for (Object item : items) {
                if (item instanceof AdGroup) {
                    groups.add((AdGroup) item);
                }
                if (item instanceof DuCallerGroup) {
                    getAdConfig().setDucallerAds((DuCallerGroup) item);
                }
            }
            getAdConfig().parseGroups(groups);
        }

        /**
         * Ad groups hold their items, so a single item in the list has no group to go to.
         */
        public void handleItem(AdItem item) {
            Logger.debug(TAG, "item " + item.getType() + " outside a group is left out");
        }
    }

    /**
     * Keeps the config text fetched from the server for the next start.
     */
    public class StringHandler {

        public void handle(String raw) {
            getAdConfigCache().saveConfig(raw);
        }
    }
}
