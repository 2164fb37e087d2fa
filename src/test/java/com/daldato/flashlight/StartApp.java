/*
 * Starts FlashLightActivity under Robolectric on a device that reports a camera flash and one back
 * camera, then lets the main looper run. It then prints the window's visible view tree and draws
 * the decor view into a PNG. The camera setup comes first because setup() creates, starts and
 * resumes the activity. createBitmap throws on a zero width or height, so the decor view must have
 * a size by then.
 */
package com.daldato.flashlight;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host (a phone with a back camera and its flash):
 * mvn -q test -Dtest=StartApp. Prints the main screen's visible views and writes
 * target/main-screen.png. Not a test, so the default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The flash feature and the camera at index 0 must exist before buildActivity, so that any
        // check the activity makes while it starts sees them.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        // Advances the main looper's clock by 4 seconds and runs what falls due, so delayed posts
        // from the start have run before the screen is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        print(root, "");
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: " + file.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indented two more spaces per level; an invisible or gone
     * view returns before the child loop, so its whole subtree is skipped.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view with NO_ID gets an empty id field, because getResourceEntryName would throw for
        // that id.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " visible");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
