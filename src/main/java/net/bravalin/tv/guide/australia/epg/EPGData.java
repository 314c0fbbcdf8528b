package net.bravalin.tv.guide.australia.epg;

import java.util.List;

import net.bravalin.tv.guide.australia.epg.domain.EPGChannel;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;

/**
 * Interface between EPG and data source.
 */
public interface EPGData {

    /**
     * Gets the number of channels available.
     */
    int getChannelCount();

    /**
     * Gets the channel at position {@code position}
     */
    EPGChannel getChannel(int position);

    /**
     * Gets the events in channel at position {@code position}
     */
    List<EPGEvent> getEvents(int position);

    /**
     * Gets the {@code eventIndex}-th event in channel at position {@code position}
     */
    EPGEvent getEvent(int position, int eventIndex);

    /**
     * Returns true if this data source has information to show.
     */
    boolean hasData();
}
