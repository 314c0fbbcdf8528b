package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the ads-config response whose config sits under the JSON key "data".
 */
public class RConfig {
    @SerializedName("data")
    private Config data;

    public Config getData() {
        return data;
    }
}
