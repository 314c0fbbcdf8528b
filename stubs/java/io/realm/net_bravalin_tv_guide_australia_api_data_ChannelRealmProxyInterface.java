// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

import net.bravalin.tv.guide.australia.api.data.ChannelImage;

public interface net_bravalin_tv_guide_australia_api_data_ChannelRealmProxyInterface {
    int realmGet$channelCategoryId();
    ChannelImage realmGet$channelImage();
    String realmGet$channelTag();
    boolean realmGet$favorite();
    int realmGet$id();
    String realmGet$name();
    int realmGet$number();
    void realmSet$channelCategoryId(int channelCategoryId);
    void realmSet$channelImage(ChannelImage channelImage);
    void realmSet$channelTag(String channelTag);
    void realmSet$favorite(boolean favorite);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$number(int number);
}
