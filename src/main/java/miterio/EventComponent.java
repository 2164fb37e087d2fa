package miterio;

import com.hm.base.android.mob.service.IService;

/**
 * Base of the request runners: it names the service calls that an event waits for.
 */
public class EventComponent {
    protected BaseApplication application;
    protected IService service;

    public EventComponent(BaseApplication application, IService service) {
        this.application = application;
        this.service = service;
    }

    /**
     * Answers the listener with the result that the event already holds.
     */
    protected EventResult fromCache(AppContext listener, Event event) {
        listener.onEvent(event, null, null);
        return new EventResult(null, event, 0L, null);
    }

    protected EventResult invoke(BaseAction action, Event event, long methodId, Object[] args) {
        return new EventResult(action, event, methodId, args);
    }
}
