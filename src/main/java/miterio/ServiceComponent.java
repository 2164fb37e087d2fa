package miterio;

import android.content.Context;

/**
 * Base of the application's services and stores, which work on its context.
 */
public class ServiceComponent {
    protected Context context;

    public ServiceComponent(Context context) {
        this.context = context;
    }
}
