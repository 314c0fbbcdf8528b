package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for an event list response under the JSON key "events".
 */
public class REvents {
    @SerializedName("events")
    private List<Events> events;

    public List<Events> getEvents() {
        return events;
    }
}
