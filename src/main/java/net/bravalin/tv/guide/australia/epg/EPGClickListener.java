package net.bravalin.tv.guide.australia.epg;

import net.bravalin.tv.guide.australia.epg.domain.EPGChannel;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;

/**
 * A listener for handling click events in the EPG.
 */
public interface EPGClickListener {

    /**
     * A channel was clicked.
     * @param position the position of the channel
     * @param channel the channel that was clicked
     */
    void onChannelClicked(int position, EPGChannel channel);

    /**
     * An event was clicked.
     * @param channelPosition the position of the channel
     * @param eventIndex the index of the event
     * @param event the event
     */
    void onEventClicked(int channelPosition, int eventIndex, EPGEvent event);

    /**
     * The reset button was clicked.
     */
    void onResetButtonClicked();
}
