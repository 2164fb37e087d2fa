package miterio;

import android.hardware.Camera;

import java.io.File;

public class FeatureChecker {

    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * A flash LED of its own, besides the camera's torch.
     */
    public static boolean hasLed() {
        return new File(LedController.LED_PATH).canWrite();
    }

    /**
     * Whether the camera's preview must be left alone while the torch is on; no device here needs
     * that, so the torch starts and stops the preview.
     */
    public static boolean needsPreview() {
        return false;
    }
}
