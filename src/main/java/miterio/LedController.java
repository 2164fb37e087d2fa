package miterio;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A flash LED that the kernel offers as a file: writing 1 turns it on, 0 off.
 */
public class LedController {
    static final String LED_PATH = "/sys/class/leds/flashlight/brightness";

    /**
     * Fails where the device has no such LED, or it can't be written.
     */
    public LedController() throws IOException {
        if (!FeatureChecker.hasLed()) {
            throw new IOException("no writable LED at " + LED_PATH);
        }
    }

    public void setOn(boolean on) {
        try {
            FileWriter writer = new FileWriter(LED_PATH);
            writer.write(on ? "1" : "0");
            writer.close();
        } catch (IOException e) {
            Logger.warn("LedController", "can't switch the LED: " + e);
        }
    }
}
