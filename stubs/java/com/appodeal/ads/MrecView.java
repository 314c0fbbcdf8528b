// Stand-in for the Appodeal SDK (com.appodeal.ads): an empty MREC view.
package com.appodeal.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MrecView extends FrameLayout {
    public MrecView(Context context) {
        super(context);
    }
}
