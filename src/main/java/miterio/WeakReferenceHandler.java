package miterio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that does not keep its owner alive: messages that come after the owner
 * is gone are dropped.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public WeakReferenceHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = owner.get();
        if (target != null) {
            onMessage(target, msg);
        }
    }

    protected abstract void onMessage(T owner, Message message);
}
