/*
 * Checks that ViewInflaterBase builds framework views itself when createView returns null. A bare
 * name such as TextView or View and a full class name each give that class, through both
 * onCreateView overloads. An unknown name gives null.
 */
package miterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewInflaterBaseTest {

    @Test
    public void fallsBackToTheFrameworkViewWhenCreateViewGivesNull() {
        // createView always returning null sends every call down the fallback path, so each result
        // shows what the fallback alone builds.
        ViewInflaterBase inflater = new ViewInflaterBase() {
            @Override
            protected View createView(View parent, String name, Context context,
                                      AttributeSet attrs) {
                return null;
            }
        };
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(TextView.class, inflater.onCreateView("TextView", context, null).getClass());
        assertEquals(View.class, inflater.onCreateView(null, "View", context, null).getClass());
        assertEquals(Button.class,
                inflater.onCreateView(null, "android.widget.Button", context, null).getClass());
        // An unknown name must come back as null, so a failed class lookup must not escape as an
        // exception.
        assertNull(inflater.onCreateView(null, "NoSuchView", context, null));
    }
}
