/*
 * Dispatches the two config requests. When the event is marked cached, the answer comes from the
 * cache. Otherwise the listener is wrapped in an action, the service method tied to an id is
 * invoked, and the result is executed against the service. Failures reach the listener as
 * EventData with code -1, and the returned result may then be null.
 */
package miterio;

import com.hm.adsbuisiness.AdsModule;
import com.hm.base.android.mob.service.IService;

public class AdRequestRunner extends EventComponent {

    private AdsModule adsModule;

    public AdRequestRunner(BaseApplication application, IService ad, AdsModule adsModule) {
        super(application, ad);
        this.adsModule = adsModule;
    }

    // The ids match the @MethodId values on CachedAdConfigService.
    public EventResult loadRawConfig(EventListener listener, Event event) {
        EventResult result = null;
        try {
            if (EventResult.isCached(event)) {
                result = fromCache(listener, event);
            } else {
                // A string action handles the raw-config response, while loadAdGroups uses a list
                // action instead.
                result = invoke(new AdsStringAction(application, listener), event, -907307337L, null);
                result.execute(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception lands here, including one from execute after result was assigned, so
            // the listener still gets a callback.
            listener.onEvent(event, new EventData(-1, e.toString()), null);
        }

        return result;

    }

    public EventResult loadAdGroups(EventListener listener, Event event) {
        EventResult result = null;
        try {
            if (EventResult.isCached(event)) {
                result = fromCache(listener, event);
            } else {
                result = invoke(new AdsListAction(application, listener), event, 1108091340L, null);
                result.execute(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onEvent(event, new EventData(-1, e.toString()), null);
        }

        return result;

    }
}
