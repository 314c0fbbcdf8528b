// Stand-in for Facebook Audience Network (com.facebook.ads): no ad network here, only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
