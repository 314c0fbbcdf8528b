/*
 * Holds the app configuration read from JSON: links, a support address, ad network identifiers,
 * global ad-type codes and a per-page list of ad overrides. Type codes arrive as strings and are
 * parsed to int when read, and AdsType maps those ints to named networks. After deserialization,
 * init_ads_page must run to index ads_page by page number into ap. getAds then merges a page entry
 * with the global codes, forcing a slot to "0" wherever its global code is "0". For an unlisted
 * page, getAds falls back to the global codes.
 */
package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class Config {
    @SerializedName("show_channel")
    private int show_channel;
    @SerializedName("exit_type")
    private String exit_type;
    @SerializedName("apps_id")
    private String apps_id;
    @SerializedName("pp_link")
    private String pp_link;
    @SerializedName("more_link")
    private String more_link;
    @SerializedName("email_support")
    private String email_support;
    @SerializedName("admob_banner")
    private String admob_banner;
    @SerializedName("admob_interstitial")
    private String admob_interstitial;
    @SerializedName("admob_native")
    private String admob_native;
    @SerializedName("facebook_banner_placement")
    private String facebook_banner_placement;
    @SerializedName("facebook_interstitial_placement")
    private String facebook_interstitial_placement;
    @SerializedName("facebook_native_placement")
    private String facebook_native_placement;
    @SerializedName("unity_id")
    private String unity_id;
    @SerializedName("mobilecore_id")
    private String mobilecore_id;
    @SerializedName("appodeal_key")
    private String appodeal_key;
    @SerializedName("banner_type")
    private String banner_type;
    @SerializedName("interstitial_type")
    private String interstitial_type;
    @SerializedName("native_type")
    private String native_type;
    @SerializedName("ads_page")
    private List<AdsPage> ads_page;
    /**
     * Index of ads_page by parsed page number; it stays null until init_ads_page builds it.
     */
    private HashMap<Integer, AdsPage> ap;

    /**
     * True only when show_channel is 0; every other value, for example 1, gives false.
     */
    public boolean showChannelIcon(){
        return show_channel == 0;
    }

    public Config(){
    }

    public String getApps_id() {
        return apps_id;
    }

    public void setApps_id(String apps_id) {
        this.apps_id = apps_id;
    }

    public String getPp_link() {
        return pp_link;
    }

    public void setPp_link(String pp_link) {
        this.pp_link = pp_link;
    }

    public String getMore_link() {
        return more_link;
    }

    public void setMore_link(String more_link) {
        this.more_link = more_link;
    }

    public int getShow_channel() {
        return show_channel;
    }

    public void setShow_channel(int show_channel) {
        this.show_channel = show_channel;
    }

    public String getEmail_support() {
        return email_support;
    }

    public void setEmail_support(String email_support) {
        this.email_support = email_support;
    }

    public String getAdmob_banner() {
        return admob_banner;
    }

    public void setAdmob_banner(String admob_banner) {
        this.admob_banner = admob_banner;
    }

    public String getAdmob_interstitial() {
        return admob_interstitial;
    }

    public void setAdmob_interstitial(String admob_interstitial) {
        this.admob_interstitial = admob_interstitial;
    }

    public String getAdmob_native() {
        return admob_native;
    }

    public void setAdmob_native(String admob_native) {
        this.admob_native = admob_native;
    }

    public String getFacebook_banner_placement() {
        return facebook_banner_placement;
    }

    public void setFacebook_banner_placement(String facebook_banner_placement) {
        this.facebook_banner_placement = facebook_banner_placement;
    }

    public String getFacebook_interstitial_placement() {
        return facebook_interstitial_placement;
    }

    public void setFacebook_interstitial_placement(String facebook_interstitial_placement) {
        this.facebook_interstitial_placement = facebook_interstitial_placement;
    }

    public String getFacebook_native_placement() {
        return facebook_native_placement;
    }

    public void setFacebook_native_placement(String facebook_native_placement) {
        this.facebook_native_placement = facebook_native_placement;
    }

    public String getUnity_id() {
        return unity_id;
    }

    public void setUnity_id(String unity_id) {
        this.unity_id = unity_id;
    }

    public String getMobilecore_id() {
        return mobilecore_id;
    }

    public void setMobilecore_id(String mobilecore_id) {
        this.mobilecore_id = mobilecore_id;
    }

    public String getAppodeal_key() {
        return appodeal_key;
    }

    public void setAppodeal_key(String appodeal_key) {
        this.appodeal_key = appodeal_key;
    }

    /**
     * Parses the stored string on every call, so a null or non-numeric value such as "abc" throws
     * NumberFormatException; the interstitial, native and exit type getters behave the same way.
     */
    public int getBanner_type() {
        return Integer.parseInt(banner_type);
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public int getInterstitial_type() {
        return Integer.parseInt(interstitial_type);
    }

    public void setInterstitial_type(String interstitial_type) {
        this.interstitial_type = interstitial_type;
    }

    public int getNative_type() {
        return Integer.parseInt(native_type);
    }

    public void setNative_type(String native_type) {
        this.native_type = native_type;
    }

    public int getExit_type() {
        return Integer.parseInt(exit_type);
    }

    public void setExit_type(String exit_type) {
        this.exit_type = exit_type;
    }

    public HashMap<Integer, AdsPage> getAp() {
        return ap;
    }

    public void setAp(HashMap<Integer, AdsPage> ap) {
        this.ap = ap;
    }

    public List<AdsPage> getAds_page() {
        return ads_page;
    }

    public void setAds_page(List<AdsPage> ads_page) {
        this.ads_page = ads_page;
    }

    /**
     * Rebuilds ap from scratch on each call. Each page string goes through Integer.valueOf, so a
     * non-numeric page throws NumberFormatException, and a null ads_page throws
     * NullPointerException at the loop. Entries that share a page collapse to the later one; for
     * example, two entries with page "2" leave only the second in ap.
     */
    public void init_ads_page() {
        ap = new HashMap<>();
        for(AdsPage ads : ads_page) {
            ap.put(Integer.valueOf(ads.getPage()), ads);
        }
    }

    /**
     * Needs init_ads_page to have run first, because ap is otherwise null. For a listed page it
     * returns the stored entry itself, not a copy, so any "0" override below is written into ap
     * and persists for later calls. Example: with banner_type "0" and page 3 stored with banner
     * "1", getAds(3).getBanner() returns 0. For an unlisted page, the new AdsPage carries the
     * three global codes and leaves its id, apps_id and page null.
     */
    public AdsPage getAds(int pageID) {
        AdsPage ads = new AdsPage();
        // pageID is autoboxed to Integer here, which matches the Integer keys built from the page
        // strings.
        if(ap.containsKey(pageID)) {
            ads = ap.get(pageID);
            // A global code of "0" (DISABLED in AdsType) overrides the page's own value for that
            // slot; a non-zero global code leaves the page's value in place.
            if(banner_type.equals("0")) {
                ads.setBanner("0");
            }

            if(interstitial_type.equals("0")) {
                ads.setInterstitial("0");
            }

            if(native_type.equals("0")) {
                ads.setNative_ads("0");
            }
        } else {
            ads.setBanner(banner_type);
            ads.setInterstitial(interstitial_type);
            ads.setNative_ads(native_type);
        }
        return ads;
    }

    /**
     * Non-static inner class holding one page's ad setup. Its banner, interstitial and native
     * codes are kept as strings and parsed by their getters, which throw NumberFormatException
     * when the value is null or non-numeric.
     */
    public class AdsPage {
        @SerializedName("ads_page_id")
        private String ads_page_id;
        @SerializedName("apps_id")
        private String apps_id;
        @SerializedName("page")
        private String page;
        @SerializedName("banner")
        private String banner;
        @SerializedName("interstitial")
        private String interstitial;
        /**
         * The JSON key "native" is a Java keyword, so it maps onto the field native_ads.
         */
        @SerializedName("native")
        private String native_ads;

        public String getAds_page_id() {
            return ads_page_id;
        }

        public void setAds_page_id(String ads_page_id) {
            this.ads_page_id = ads_page_id;
        }

        public String getApps_id() {
            return apps_id;
        }

        public void setApps_id(String apps_id) {
            this.apps_id = apps_id;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getBanner() {
            return Integer.parseInt(banner);
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getInterstitial() {
            return Integer.parseInt(interstitial);
        }

        public void setInterstitial(String interstitial) {
            this.interstitial = interstitial;
        }

        public int getNative_ads() {
            return Integer.parseInt(native_ads);
        }

        public void setNative_ads(String native_ads) {
            this.native_ads = native_ads;
        }
    }

    /**
     * Maps integer ad codes to named ad networks. Each constant stores its own id, separate from
     * its ordinal, although the two coincide in the current order.
     */
    public enum AdsType{
        DISABLED (0),
        ADMOB (1),
        SUPERSONIC (2),
        MAG (3),
        FACEBOOK (4),
        IRONSOURCE (5),
        OGURY (6),
        UNITY (7),
        DISPLAYIO (8),
        APPODEAL (9),
        ADINCUBE (10),
        MOPUB (11),
        STARTAPP (12);

        private int id;
        AdsType(int id){
            this.id = id;
        }

        /**
         * Scans all constants in order with Compare. An id with no match, for example 13 or -1,
         * returns ADMOB rather than DISABLED or null.
         */
        public static AdsType FromInt(int id){
            AdsType[] v = AdsType.values();
            for (int i = 0; i < v.length; i++) {
                if (v[i].Compare(id))
                    return v[i];
            }
            return AdsType.ADMOB;
        }

        public boolean Compare(int id){
            return this.id == id;
        }

        public int getID(){
            return id;
        }
    }
}
