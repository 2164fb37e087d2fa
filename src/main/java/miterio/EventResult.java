package miterio;

import android.os.Handler;
import android.os.Looper;

import com.hm.base.android.mob.service.IService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call of a service method for an event. Calls run one after another on a single background
 * thread, in the order they were asked for; their outcome comes back on the main thread.
 */
public class EventResult {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final BaseAction action;
    private final Event event;
    private final long methodId;
    private final Object[] args;

    EventResult(BaseAction action, Event event, long methodId, Object[] args) {
        this.action = action;
        this.event = event;
        this.methodId = methodId;
        this.args = args;
    }

    public static boolean isCached(Event event) {
        return event != null && event.isCached();
    }

    /**
     * On success the event keeps the result, the action gets it, then its container the event; a
     * failure reaches the container as EventData.
     */
    public void execute(final IService service) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                EventData failure = null;
                try {
                    result = findMethod(service).invoke(service, args);
                } catch (InvocationTargetException e) {
                    failure = e.getCause() instanceof EventData ? (EventData) e.getCause()
                            : new EventData(-1, String.valueOf(e.getCause()));
                } catch (Exception e) {
                    failure = new EventData(-1, e.toString());
                }
                final Object data = result;
                final EventData error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            event.setResult(data);
                            action.onResult(new ActionData(data));
                        }
                        action.container.onEvent(event, error, methodId);
                    }
                });
            }
        });
    }

    private Method findMethod(IService service) throws NoSuchMethodException {
        for (Method method : service.getClass().getMethods()) {
            MethodId id = method.getAnnotation(MethodId.class);
            if (id != null && id.id() == methodId) {
                return method;
            }
        }
        throw new NoSuchMethodException("no method with id " + methodId + " in " + service.getClass().getName());
    }
}
