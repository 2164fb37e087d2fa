package miterio;

/**
 * Told when an event's call ends: data is null on success and holds the failure otherwise; key is
 * the id of the method that ran.
 */
public interface AppContext {
    void onEvent(Event event, EventData data, Object key);
}
