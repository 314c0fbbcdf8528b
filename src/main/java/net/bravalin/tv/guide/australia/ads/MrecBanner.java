package net.bravalin.tv.guide.australia.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.bravalin.tv.guide.australia.api.data.Config;
import net.bravalin.tv.guide.australia.data.StaticData;

/**
 * Puts the medium rectangle of the network the config names for the current page into the given
 * layout; subscribers and other types get none and the layout is hidden.
 */
public class MrecBanner {
    Activity activity;
    Context context;
    RelativeLayout banner_container;

    public MrecBanner(Activity activity, Context context, RelativeLayout banner_container) {
        this.activity = activity;
        this.context = context;
        this.banner_container = banner_container;
    }

    public void show() {
        Config.AdsType type = StaticData.isSubcribed ? Config.AdsType.DISABLED
                : Config.AdsType.FromInt(StaticData.config.getAds(StaticData.page).getBanner());
        // show() runs on every resume of the page, so the previous rectangle goes first.
        banner_container.removeAllViews();
        switch (type) {
            case ADMOB: {
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(StaticData.config.getAdmob_banner());
                banner_container.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            }
            case FACEBOOK: {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                        StaticData.config.getFacebook_banner_placement(), com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                banner_container.addView(adView);
                adView.loadAd();
                break;
            }
            case APPODEAL: {
                banner_container.addView(Appodeal.getMrecView(activity));
                Appodeal.show(activity, Appodeal.MREC);
                break;
            }
            default:
                banner_container.setVisibility(View.GONE);
        }
    }
}
