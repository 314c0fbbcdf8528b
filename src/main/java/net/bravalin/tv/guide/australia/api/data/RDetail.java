/*
 * Wraps a detail response so that Gson maps its JSON "event" member into a DetailEvents, which is
 * left null when the member is absent.
 */
package net.bravalin.tv.guide.australia.api.data;

import com.google.gson.annotations.SerializedName;

public class RDetail {
    @SerializedName("event")
    private DetailEvents detailEvents;

    public DetailEvents getDetailEvents() {
        return detailEvents;
    }

    public void setDetailEvents(DetailEvents detailEvents) {
        this.detailEvents = detailEvents;
    }
}
