package miterio;

/**
 * The failure of a service call, with its code. Services throw it; listeners get it in onEvent.
 */
public class EventData extends Exception {
    private final int code;

    public EventData(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
