package miterio;

/**
 * A fault that is reported, not thrown: its code and message go to the log with the place it was
 * made at.
 */
public class ErrorReport extends Exception {
    private final int code;

    public ErrorReport(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ErrorReport " + code + ": " + getMessage();
    }
}
