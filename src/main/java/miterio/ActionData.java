package miterio;

/**
 * The result of a service call, as an action receives it.
 */
public class ActionData {
    private final Object data;

    public ActionData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
