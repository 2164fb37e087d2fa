package miterio;

import android.content.Context;

/**
 * The application's settings store, made once by ModuleProvider: the shared-preferences helper.
 */
public class ConfigStore extends PrefsHelper {

    public ConfigStore(Context context) {
        super(context);
    }
}
