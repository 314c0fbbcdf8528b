// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

public interface net_bravalin_tv_guide_australia_api_data_ChannelImageRealmProxyInterface {
    String realmGet$hq();
    String realmGet$medium();
    String realmGet$small();
    void realmSet$hq(String hq);
    void realmSet$medium(String medium);
    void realmSet$small(String small);
}
