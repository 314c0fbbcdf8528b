// Stand-in for the Realm database library (io.realm): in-memory rows, only the members this app calls.
package io.realm;

public interface net_bravalin_tv_guide_australia_api_data_CountryRealmProxyInterface {
    String realmGet$IMG_URL();
    String realmGet$appsId();
    String realmGet$code();
    String realmGet$currency();
    String realmGet$dialCode();
    int realmGet$flag();
    boolean realmGet$isSelected();
    String realmGet$language();
    String realmGet$name();
    int realmGet$nameLocale();
    String realmGet$packageName();
    String realmGet$timezone();
    void realmSet$IMG_URL(String IMG_URL);
    void realmSet$appsId(String appsId);
    void realmSet$code(String code);
    void realmSet$currency(String currency);
    void realmSet$dialCode(String dialCode);
    void realmSet$flag(int flag);
    void realmSet$isSelected(boolean isSelected);
    void realmSet$language(String language);
    void realmSet$name(String name);
    void realmSet$nameLocale(int nameLocale);
    void realmSet$packageName(String packageName);
    void realmSet$timezone(String timezone);
}
