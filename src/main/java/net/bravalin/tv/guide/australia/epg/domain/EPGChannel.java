/*
 * Holds one channel's image URL, display name and id, all fixed at construction. The grid draws
 * the name in its left column and passes the whole object to the channel-click listener.
 */
package net.bravalin.tv.guide.australia.epg.domain;

/**
 * A channel row of the grid.
 */
public class EPGChannel {

    private final String imageURL;
    private final String name;
    private final String channelID;

    public EPGChannel(String imageURL, String name, String channelID) {
        this.imageURL = imageURL;
        this.name = name;
        this.channelID = channelID;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getName() {
        return name;
    }

    public String getChannelID() {
        return channelID;
    }
}
