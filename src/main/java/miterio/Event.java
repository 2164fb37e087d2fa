package miterio;

/**
 * One call whose outcome listeners wait for. It keeps the result of its last successful call, so
 * a later request for it can be answered from the cache.
 */
public class Event {
    private volatile boolean cached;
    private volatile Object result;

    public Object getResult() {
        return result;
    }

    void setResult(Object result) {
        this.result = result;
        this.cached = true;
    }

    boolean isCached() {
        return cached;
    }
}
