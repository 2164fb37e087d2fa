/*
 * Boots a component provider, runs the subclass start-up hooks and loads modules declared in an
 * XML resource, then routes id-based messages to them on the main looper. Start-up runs from
 * onCreate, or from attach when another Application hosts this one. Both call onPreInit, init and
 * onInitComplete in that order and record success in initialized. Each message passes through
 * onHandleMessage, then the registered listeners, then onPostMessage, unless it is marked ended.
 */
package miterio;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseApplication<B extends ModuleProvider, C extends ServiceComponent, D extends AppDelegate, E extends EventComponent, F extends ResourceComponent, G extends MobConfig, H>
        extends Application
        implements AppContext {
    public static final String TAG = BaseApplication.class.getSimpleName();

    private static BaseApplication mInstance = null;
    /**
     * Stays false if any start-up step throws, because the exception is caught and printed rather
     * than rethrown.
     */
    private boolean initialized = false;
    private MessageHandler mHandler;
    protected volatile long startTime;
    protected B component;

    public static BaseApplication getInstance() {
        return mInstance;
    }

    /**
     * Lets a host Application drive start-up: it borrows the host's base context, then runs the
     * same steps as onCreate. initialized becomes true only if every step finishes without
     * throwing.
     */
    public void attach(Application application) {
        try {
            this.attachBaseContext(application.getBaseContext());
            mInstance = this;

            onPreInit();
            init();
            onInitComplete();

            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();

            initialized = false;
        }
    }

    public void onCreate() {
        super.onCreate();

        try {

            mInstance = this;

            onPreInit();
            init();
            onInitComplete();
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        onConfigChanged();
    }

    protected void onConfigChanged() {

    }

    protected void init() throws IOException, XmlPullParserException {

        // Created first, so that modules registering as listeners during loadModules find a
        // handler.
        mHandler = new MessageHandler(getMainLooper());
        startTime = System.currentTimeMillis();

        // Must exist before initPrimary and loadModules, because getModuleManager, getHelper and
        // getStorage all read it.
        component = createComponent();

        initPrimary();

        initSdk();

        initSecondary();

        getAlarmManager();


        // Runs last, so modules built here can rely on the primary, SDK and secondary steps having
        // finished.
        loadModules();

    }

    public ToolHelper getHelper() {
        return component.getHelper();
    }

    public StoragePaths getStorage() {
        return component.getStorage();
    }

    public ModuleManager getModuleManager() {
        return component.getModuleManager();
    }

    protected AlarmManager getAlarmManager() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setPackage(getPackageName());

        return am;
    }

    protected void onInitComplete() {
    }

    /**
     * Exceptions from SdkBootstrap are caught here, so an SDK failure does not abort init or leave
     * initialized false.
     */
    public void initSdk() {
        try {
            SdkBootstrap.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadModules() throws IOException, XmlPullParserException {

        ModuleManager mModuleManager = getModuleManager();

        if (getConfigResId() != 0) {
            XmlResourceParser config = getResources().getXml(getConfigResId());
            int eventType = config.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (config.getName().equals("module")) {

                        String key = config.getAttributeValue(null, "key");
                        String name = config.getAttributeValue(null, "name");
                        String depends = config.getAttributeValue(null, "depends");
                        String delay = config.getAttributeValue(null, "delay");
                        if (key == null || name == null) {

                        } else {
                            ModuleConfig moduleConfig = new ModuleConfig(key, name);
                            if (!StringUtils.isEmpty(depends)) {
                                // Each comma-separated piece is added as given, so "a, b" records
                                // " b" with its leading space.
                                for (String depend : depends.split(",")) {
                                    moduleConfig.addDependModule(depend);
                                }
                            }

                            // Only the exact string "true" delays a module; a missing attribute or
                            // "TRUE" loads it at once.
                            if ("true".equals(delay)) {
                                moduleConfig.setDelay(true);
                            } else {
                                moduleConfig.setDelay(false);
                            }

                            // A non-delayed module is built inside this call, so its dependencies
                            // must appear earlier in the file. A dependency key not yet registered
                            // is found missing and skipped.
                            mModuleManager.addConfig(key, moduleConfig);
                        }
                    }

                }

                eventType = config.next();
            }

            config.close();
        }
    }

    private void clearWebViewCache() {
        // Creates a throwaway WebView only to call clearCache(true); this runs on the main looper
        // through MessageHandler.
        new WebView(this).clearCache(true);
    }

    public void addListener(MainHandler listener) {
        mHandler.addListener(listener);
    }

    public BaseModule getModule(String mModuleName) {
        return getModuleManager().getModule(mModuleName);
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void onPreInit() {
    }

    /**
     * Writing the end marker into arg1 stops the later stages in MessageHandler, so neither the
     * listeners nor onPostMessage see the message.
     */
    protected void markMessageEnd(Message msg) {
        msg.arg1 = MessageConstants.MessageIds.msg_mob_message_end;
    }

    protected abstract void onHandleMessage(Message message);

    protected abstract void onPostMessage(Message msg);

    public abstract D getDelegate();

    public abstract G getConfig();

    public abstract int getConfigResId();

    protected abstract B createComponent();

    protected abstract void initPrimary();

    protected abstract void initSecondary();

    public abstract String getAppKey();

    public void sendMessage(int msgid) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(msgid);
        }
    }

    /**
     * Runs on the main looper and fans each message out in three stages: the application's own
     * handling, then every registered listener in list order, then onPostMessage.
     */
    class MessageHandler extends Handler {

        private List<MainHandler> listeners = new CopyOnWriteArrayList<MainHandler>();

        public MessageHandler(Looper looper) {
            super(looper);
        }

        // modules stay ahead of plain listeners
        synchronized void addListener(MainHandler listener) {
            // The new listener goes at the first non-module entry. With [M1, M2, L1], adding M3
            // gives [M1, M2, M3, L1], and adding L2 also lands at index 2, giving [M1, M2, L2,
            // L1].
            int index = 0;
            for (; index < listeners.size(); index++) {
                if (!(listeners.get(index) instanceof BaseModule)) {
                    break;
                }
            }
            listeners.add(index, listener);
        }

        @Override
        public void handleMessage(Message msg) {

            int key = msg.what;
            try {
                // The message id must name an entry in the app's resources. An unknown id is
                // reported and the message is dropped before any stage runs.
                getResources().getResourceEntryName(key);

            } catch (Resources.NotFoundException e) {
                new ErrorReport(50, "handleMessage: msg id not found in resource,msg_id = " + key).printStackTrace();
                return;
            }


            try {

                // The release-memory message is marked ended and reaches no listener. The
                // clear-cache message is handled here and still goes on to listeners and
                // onPostMessage.
                if (msg.what == MessageConstants.MessageIds.msg_release_memory) {
                    markMessageEnd(msg);
                } else if (msg.what == MessageConstants.MessageIds.msg_mob_action_clear_webview_cache) {
                    clearWebViewCache();
                } else {
                    onHandleMessage(msg);
                }


                if (msg.arg1 != MessageConstants.MessageIds.msg_mob_message_end) {
                    for (MainHandler handler : listeners) {
                        // Listeners are called directly, so each runs synchronously on this
                        // thread; an exception from one skips the remaining listeners and
                        // onPostMessage.
                        handler.handleMessage(msg);
                    }

                }

                // Checked again because listeners receive the same Message and may also set arg1.
                if (msg.arg1 != MessageConstants.MessageIds.msg_mob_message_end) {
                    onPostMessage(msg);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
