package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for a channel list response under the JSON key "channels".
 */
public class RChannel {
    @SerializedName("channels")
    private List<Channel> channels;

    public List<Channel> getChannels() {
        return channels;
    }
}
