/*
 * Chooses the banner network for the current StaticData.page from StaticData.config, or DISABLED
 * for subscribers. It then fills the banner container with that network's view and starts loading
 * the ad. The public constructor finds the container in the activity by id. The package-private
 * constructor and the non-final size and type fields let code in this package supply its own
 * container and ad format.
 */
package net.bravalin.tv.guide.australia.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.api.data.Config;
import net.bravalin.tv.guide.australia.data.StaticData;

/**
 * Puts the banner of the network the config names for the current page into the screen's
 * banner_container; subscribers and other types get no banner and the container is hidden.
 */
public class Banner {
    Activity activity;
    Context context;
    RelativeLayout banner_container;
    AdSize admobSize = AdSize.BANNER;
    com.facebook.ads.AdSize facebookSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
    int appodealType = Appodeal.BANNER_VIEW;

    public Banner(Activity activity, Context context) {
        // The lookup searches the activity's current content view, so setContentView has to run
        // before this, as it does in MainActivity.
        this(activity, context, activity.findViewById(R.id.banner_container));
    }

    Banner(Activity activity, Context context, RelativeLayout banner_container) {
        this.activity = activity;
        this.context = context;
        this.banner_container = banner_container;
    }

    public void show() {
        // Subscription is checked first, so for subscribers the page's ad config is never read.
        Config.AdsType type = StaticData.isSubcribed ? Config.AdsType.DISABLED
                : Config.AdsType.FromInt(StaticData.config.getAds(StaticData.page).getBanner());
        // show() may run again on the same layout (MrecBanner on every resume), so the previous ad
        // goes first.
        banner_container.removeAllViews();
        switch (type) {
            case ADMOB: {
                AdView adView = new AdView(context);
                adView.setAdSize(admobSize);
                // The ad unit id comes from the shared config rather than from resources.
                adView.setAdUnitId(StaticData.config.getAdmob_banner());
                banner_container.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            }
            case FACEBOOK: {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                        StaticData.config.getFacebook_banner_placement(), facebookSize);
                banner_container.addView(adView);
                adView.loadAd();
                break;
            }
            case APPODEAL: {
                // appodealType picks between the MREC view and the banner view, and the same type
                // is then passed to Appodeal.show, so the view and the shown format always match.
                banner_container.addView(appodealType == Appodeal.MREC ? Appodeal.getMrecView(activity) : Appodeal.getBannerView(activity));
                Appodeal.show(activity, appodealType);
                break;
            }
            default:
                // GONE hides the container and also frees its space in the layout.
                banner_container.setVisibility(View.GONE);
        }
    }
}
