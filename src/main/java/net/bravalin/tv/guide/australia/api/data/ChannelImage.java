/*
 * Holds the small, medium and hq image references for a channel as one Realm object, filled from
 * the JSON keys of the same names. It declares no primary key, so each instance is its own row,
 * reached from Channel through its image link. Getters and setters go through the overridable
 * realmGet$/realmSet$ accessors, so a RealmObjectProxy subclass can back them with stored data
 * while a plain instance uses the fields.
 */
package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_bravalin_tv_guide_australia_api_data_ChannelImageRealmProxyInterface;

public class ChannelImage extends RealmObject
        implements net_bravalin_tv_guide_australia_api_data_ChannelImageRealmProxyInterface {
    /**
     * Any of the three references stays null when its JSON key is absent.
     */
    @SerializedName("small")
    private String small;
    @SerializedName("medium")
    private String medium;
    @SerializedName("hq")
    private String hq;

    public ChannelImage(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getHq() {
        return realmGet$hq();
    }

    public void setHq(String hq) {
        realmSet$hq(hq);
    }

    public String getSmall() {
        return realmGet$small();
    }

    public void setSmall(String small) {
        realmSet$small(small);
    }

    public String getMedium() {
        return realmGet$medium();
    }

    public void setMedium(String medium) {
        realmSet$medium(medium);
    }

    @Override
    public String realmGet$hq() {
        return hq;
    }

    @Override
    public String realmGet$medium() {
        return medium;
    }

    @Override
    public String realmGet$small() {
        return small;
    }

    @Override
    public void realmSet$hq(String hq) {
        this.hq = hq;
    }

    @Override
    public void realmSet$medium(String medium) {
        this.medium = medium;
    }

    @Override
    public void realmSet$small(String small) {
        this.small = small;
    }
}
