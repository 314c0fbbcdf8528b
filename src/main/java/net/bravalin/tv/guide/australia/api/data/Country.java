/*
 * Describes one country edition of the app as a Realm object keyed by appsId, holding locale data,
 * a flag drawable id and a string-resource id for the localized name. Both constructors inject the
 * proxy context when needed and then set IMG_URL to a fixed base. Each image URL method joins that
 * base with a path derived from the name with its spaces removed. loadFlagByCode fills the flag
 * from a drawable named after the country code, but only while flag is -1. Field access goes
 * through the overridable realmGet$/realmSet$ methods.
 */
package net.bravalin.tv.guide.australia.api.data;

import android.app.Activity;
import android.content.Context;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_bravalin_tv_guide_australia_api_data_CountryRealmProxyInterface;

public class Country extends RealmObject implements net_bravalin_tv_guide_australia_api_data_CountryRealmProxyInterface {

    /**
     * Realm primary key: appsId must be unique among stored countries.
     */
    @PrimaryKey
    private String appsId;
    private String name;
    private String packageName;
    private String timezone;
    private String code;
    private String dialCode;
    private int flag;
    private String currency;
    private String language;
    private String IMG_URL;
    private boolean isSelected;
    /**
     * Holds an Android string resource id, not text; getNameLocale turns it into a string through
     * a Context.
     */
    private int nameLocale;

    public Country() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with this base, which getFlagURL and the other URL builders
        // put in front of their paths.
        realmSet$IMG_URL("http://media.example/m/");
    }

    public Country(String appsId, String name, String packageName, String timezone, String code, String dialCode, int flag, String currency, String language, int resNameLocale) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$IMG_URL("http://media.example/m/");
        realmSet$appsId(appsId);
        realmSet$name(name);
        realmSet$packageName(packageName);
        realmSet$timezone(timezone);
        realmSet$code(code);
        realmSet$dialCode(dialCode);
        realmSet$flag(flag);
        realmSet$currency(currency);
        realmSet$language(language);
        realmSet$nameLocale(resNameLocale);
    }

    public String getAppsId() {
        return realmGet$appsId();
    }

    public void setAppsId(String appsId) {
        realmSet$appsId(appsId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Resolves nameLocale as a string resource, so an id of 0, or one missing from the app's
     * resources, throws Resources.NotFoundException.
     */
    public String getNameLocale(Activity activity) {
        return activity.getString(realmGet$nameLocale());
    }

    public String getNameLocale(Context context) {
        return context.getString(realmGet$nameLocale());
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        realmSet$packageName(packageName);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    /**
     * Uppercases only the first character and leaves the rest as it is, so "newzealand" becomes
     * "Newzealand"; null or empty input is returned unchanged.
     */
    public static String capitalize(String str)
    {
        String s = str;
        if (str != null && !str.isEmpty()) {
            s = str.substring(0, 1).toUpperCase() + str.substring(1);
        }
        return s;
    }

    /**
     * Removes spaces before lowercasing, so "New Zealand" gives "newzealand"; a null name throws
     * NullPointerException.
     */
    public String getNameLower() {
        return realmGet$name().replaceAll(" ", "").toLowerCase();
    }

    public String getNameFirstCapital() {
        return capitalize(realmGet$name().replaceAll(" ", "").toLowerCase());
    }

    /**
     * For the name "New Zealand" this yields the base followed by "flags/newzealand.png".
     */
    public String getFlagURL() {
        return realmGet$IMG_URL() + "flags/" + getNameLower() + ".png";
    }

    /**
     * Builds the same path as getIconURL.
     */
    public String getSplashURL() {
        return realmGet$IMG_URL() + "icons/" + getNameLower() + "/icon.png";
    }

    public String getIconURL() {
        return realmGet$IMG_URL() + "icons/" + getNameLower() + "/icon.png";
    }

    /**
     * Uses the capitalized form of the name, so "New Zealand" gives the base followed by
     * "appheader/Newzealand/App_Header.png".
     */
    public String getAppHeaderURL() {
        return realmGet$IMG_URL() + "appheader/" + getNameFirstCapital() + "/App_Header.png";
    }

    public String getIMG_URL() {
        return realmGet$IMG_URL();
    }

    public void setIMG_URL(String IMG_URL) {
        realmSet$IMG_URL(IMG_URL);
    }

    public String getCode() {
        return realmGet$code();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public String getDialCode() {
        return realmGet$dialCode();
    }

    public void setDialCode(String dialCode) {
        realmSet$dialCode(dialCode);
    }

    public int getFlag() {
        return realmGet$flag();
    }

    public void setFlag(int flag) {
        realmSet$flag(flag);
    }

    public String getCurrency() {
        return realmGet$currency();
    }

    public void setCurrency(String currency) {
        realmSet$currency(currency);
    }

    public boolean isSelected() {
        return realmGet$isSelected();
    }

    public void setSelected(boolean selected) {
        realmSet$isSelected(selected);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    /**
     * Acts only while flag is -1, so a flag id that is already set is kept. It looks up a drawable
     * named "flag_" plus the lowercased code, so "AU" becomes flag_au. getIdentifier returns 0
     * when no such drawable exists, which leaves flag at 0 rather than -1, and later calls then
     * skip the lookup. An exception, such as one from a null code, puts flag back to -1 so a later
     * call can try again.
     */
    public void loadFlagByCode(Context context){

        if(realmGet$flag() == -1){
            try{
                realmSet$flag(context.getResources().getIdentifier("flag_"+realmGet$code().toLowerCase(), "drawable", context.getPackageName()));
            }catch (Exception ex){
                ex.printStackTrace();
                realmSet$flag(-1);
            }
        }
    }

    public int getNameLocale() {
        return realmGet$nameLocale();
    }

    public void setNameLocale(int nameLocale) {
        realmSet$nameLocale(nameLocale);
    }

    @Override
    public String realmGet$IMG_URL() {
        return IMG_URL;
    }

    @Override
    public String realmGet$appsId() {
        return appsId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$currency() {
        return currency;
    }

    @Override
    public String realmGet$dialCode() {
        return dialCode;
    }

    @Override
    public int realmGet$flag() {
        return flag;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$nameLocale() {
        return nameLocale;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public void realmSet$IMG_URL(String IMG_URL) {
        this.IMG_URL = IMG_URL;
    }

    @Override
    public void realmSet$appsId(String appsId) {
        this.appsId = appsId;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$currency(String currency) {
        this.currency = currency;
    }

    @Override
    public void realmSet$dialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    @Override
    public void realmSet$flag(int flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nameLocale(int nameLocale) {
        this.nameLocale = nameLocale;
    }

    @Override
    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }
}
