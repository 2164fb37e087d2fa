/*
 * Base for pluggable modules. ModuleManager constructs each one by reflection with the application
 * and its key. initModule then registers the module as a message listener and runs onSetup,
 * onStart and onReady in that order.
 */
package miterio;

import android.os.Message;

public abstract  class BaseModule extends MainHandler {

    public BaseApplication app;
    protected String name;
    private volatile boolean initialized;

    public BaseModule(BaseApplication app, String name) {
        this.app = app;
        this.name = name;
    }

    public final BaseModule initModule() {

        if (initialized) {
            throw new IllegalStateException("init module: " + name + " twice ?");
        }

        initialized = true;
        app.addListener(this);

        onSetup();

        onStart();

        onReady();

        return this;



    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Catching here keeps one failing module from stopping the listeners after it.
            onMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSetup();

    public abstract void onMessage(Message msg);

    public abstract void onStart();

    public abstract void onReady();

}
