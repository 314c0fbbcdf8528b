package net.bravalin.tv.guide.australia.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdSize;

/**
 * Puts the medium rectangle of the network the config names for the current page into the given
 * layout; subscribers and other types get none and the layout is hidden.
 */
public class MrecBanner extends Banner {

    public MrecBanner(Activity activity, Context context, RelativeLayout banner_container) {
        super(activity, context, banner_container);
        admobSize = AdSize.MEDIUM_RECTANGLE;
        facebookSize = com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250;
        appodealType = Appodeal.MREC;
    }
}
