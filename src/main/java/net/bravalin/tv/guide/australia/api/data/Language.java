/*
 * Realm row pairing a language code, which is its unique primary key, with a display name.
 */
package net.bravalin.tv.guide.australia.api.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Language extends RealmObject {

    @PrimaryKey
    private String code;
    private String name;

    public Language() {
    }

    /**
     * Sets both values at once; Realm itself uses the empty constructor instead.
     */
    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
