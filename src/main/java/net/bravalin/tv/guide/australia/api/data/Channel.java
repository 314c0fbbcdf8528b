/*
 * Maps one TV channel, read from JSON through Gson's @SerializedName keys, onto a Realm object
 * keyed by id, with a favorite flag added on top. Every public getter and setter calls a
 * realmGet$/realmSet$ accessor instead of touching a field. Those accessors are public overrides
 * of the Realm proxy interface, so a RealmObjectProxy subclass can replace them, while the
 * field-based versions here serve a plain instance. Callers should therefore go through the
 * getters and setters, because reading the fields directly skips the overridable accessors.
 */
package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_bravalin_tv_guide_australia_api_data_ChannelRealmProxyInterface;

public class Channel extends RealmObject implements net_bravalin_tv_guide_australia_api_data_ChannelRealmProxyInterface {
    /**
     * Realm primary key: id must be unique among stored channels, since two channels with the same
     * id map to the same stored row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("channelCategoryId")
    private int channelCategoryId;

    @SerializedName("channelTag")
    private String channelTag;

    @SerializedName("name")
    private String name;

    @SerializedName("number")
    private int number;

    /**
     * The JSON key is plural but holds a single ChannelImage object, which Realm keeps as a link
     * to a separate ChannelImage row.
     */
    @SerializedName("channelImages")
    private ChannelImage channelImage;

    private boolean favorite;

    /**
     * A proxy instance gets its object context injected before any accessor runs; a plain new
     * Channel() skips this step and keeps its values in the fields.
     */
    public Channel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getChannelCategoryId() {
        return realmGet$channelCategoryId();
    }

    public void setChannelCategoryId(int channelCategoryId) {
        realmSet$channelCategoryId(channelCategoryId);
    }

    public String getChannelTag() {
        return realmGet$channelTag();
    }

    public void setChannelTag(String channelTag) {
        realmSet$channelTag(channelTag);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public ChannelImage getChannelImage() {
        return realmGet$channelImage();
    }

    public void setChannelImage(ChannelImage channelImage) {
        realmSet$channelImage(channelImage);
    }

    @Override
    public int realmGet$channelCategoryId() {
        return channelCategoryId;
    }

    @Override
    public ChannelImage realmGet$channelImage() {
        return channelImage;
    }

    @Override
    public String realmGet$channelTag() {
        return channelTag;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$channelCategoryId(int channelCategoryId) {
        this.channelCategoryId = channelCategoryId;
    }

    @Override
    public void realmSet$channelImage(ChannelImage channelImage) {
        this.channelImage = channelImage;
    }

    @Override
    public void realmSet$channelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }
}
