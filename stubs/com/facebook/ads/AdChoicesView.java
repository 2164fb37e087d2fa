/*
 * Stand-in for the Facebook Audience Network ad-choices mark, which is not served here (see
 * NativeAd): a plain "AdChoices" label.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
        setText("AdChoices");
    }
}
