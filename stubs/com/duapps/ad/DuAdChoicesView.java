/*
 * Stand-in for the DU ad SDK's ad-choices mark, which is not served here (see DuNativeAd): a
 * plain "AdChoices" label.
 */
package com.duapps.ad;

import android.content.Context;
import android.widget.TextView;

public class DuAdChoicesView extends TextView {

    public DuAdChoicesView(Context context, DuNativeAd ad, boolean small) {
        super(context);
        setText("AdChoices");
    }
}
