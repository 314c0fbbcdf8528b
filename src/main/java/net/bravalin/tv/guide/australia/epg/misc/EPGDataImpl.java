/*
 * Turns a channel-to-events map into two parallel lists, so that channel position i and event list
 * i come from the same map entry. After that, every lookup is by index.
 */
package net.bravalin.tv.guide.australia.epg.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bravalin.tv.guide.australia.epg.EPGData;
import net.bravalin.tv.guide.australia.epg.domain.EPGChannel;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;

/**
 * EPGData over a map of channels to their events; channel positions follow the map's iteration
 * order.
 */
public class EPGDataImpl implements EPGData {

    private final List<EPGChannel> channels;
    private final List<List<EPGEvent>> events;

    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> data) {
        // keySet and values of one map iterate in the same order, which keeps the two lists
        // aligned. The row order on screen is whatever order the given map iterates in.
        channels = new ArrayList<>(data.keySet());
        // Only the outer list is new: each inner list is the map's own list object, so later
        // changes to it show through getEvents.
        events = new ArrayList<>(data.values());
    }

    @Override
    public int getChannelCount() {
        return channels.size();
    }

    @Override
    public EPGChannel getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public List<EPGEvent> getEvents(int position) {
        return events.get(position);
    }

    @Override
    public EPGEvent getEvent(int position, int eventIndex) {
        return events.get(position).get(eventIndex);
    }

    @Override
    public boolean hasData() {
        // An empty map gives no channels and false here.
        return !channels.isEmpty();
    }
}
