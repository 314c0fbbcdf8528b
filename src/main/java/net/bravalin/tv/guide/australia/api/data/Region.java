/*
 * Realm row describing one region keyed by RegionId, together with its state, two bouquet ids and
 * a timezone string. Realm builds it through the empty constructor. Code can also create one
 * directly with all seven values through the full constructor.
 */
package net.bravalin.tv.guide.australia.api.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Region extends RealmObject {

    /**
     * A primitive int primary key, so a region whose id was never set has id 0, and two such rows
     * would clash on the key.
     */
    @PrimaryKey
    private int RegionId;
    /**
     * The capitalised field names are used as they stand. Realm derives its column names from the
     * field names, so renaming a field changes the stored schema and needs a migration.
     */
    private String RegionName;
    private int StateId;
    private String StateCode;
    private int BouquetId;
    private int SubBouquetId;
    /**
     * Kept as plain text; nothing here parses the timezone or checks that it is valid.
     */
    private String timezone;

    public Region() {
    }

    /**
     * Copies all seven arguments without validation; null strings are stored as given.
     */
    public Region(int regionId, String regionName, int stateId, String stateCode, int bouquetId, int subBouquetId, String timezone) {
        RegionId = regionId;
        RegionName = regionName;
        StateId = stateId;
        StateCode = stateCode;
        BouquetId = bouquetId;
        SubBouquetId = subBouquetId;
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int regionId) {
        RegionId = regionId;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public int getBouquetId() {
        return BouquetId;
    }

    public void setBouquetId(int bouquetId) {
        BouquetId = bouquetId;
    }

    public int getSubBouquetId() {
        return SubBouquetId;
    }

    public void setSubBouquetId(int subBouquetId) {
        SubBouquetId = subBouquetId;
    }
}
