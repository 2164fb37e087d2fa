package miterio;

/**
 * A failure of one ad: its placement id, its network type and what went wrong.
 */
public class AdException extends Exception {
    private final String placementId;
    private final String type;
    private String reason;

    public AdException(String placementId, String type, String message) {
        super(message);
        this.placementId = placementId;
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * For example "da 1001: no fill", with " (reason)" after it when a reason was set.
     */
    public String getErrorMessage() {
        String text = type + " " + placementId + ": " + getMessage();
        return reason == null ? text : text + " (" + reason + ")";
    }
}
