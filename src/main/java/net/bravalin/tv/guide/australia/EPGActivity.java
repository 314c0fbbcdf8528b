/*
 * Shows a grid of channels against their scheduled programmes, read from Realm. reloadData
 * rebuilds three structures that share one channel index: channels, a LinkedHashMap result from
 * channel to its events, and data, which holds one list of PROGRAMME AbstractData per channel.
 * Subscribers see only favorite channels and everyone else sees all of them. Tapping a channel or
 * an event puts that channel's list into StaticData.programmes, then opens ProgrammeActivity for
 * subscribers or the offer dialog with request code 99 for everyone else. A result accepted by
 * GlobalMethods.activityResult rebuilds and redraws the grid.
 */
package net.bravalin.tv.guide.australia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.bravalin.tv.guide.australia.ads.Banner;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.epg.EPG;
import net.bravalin.tv.guide.australia.epg.EPGClickListener;
import net.bravalin.tv.guide.australia.epg.domain.EPGChannel;
import net.bravalin.tv.guide.australia.epg.domain.EPGEvent;
import net.bravalin.tv.guide.australia.epg.misc.EPGDataImpl;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

public class EPGActivity extends BaseActivity {

    EPG epg;
    Realm realm;

    ArrayList<List<AbstractData>> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept in step with the decrement in onDestroy, as on the other screens.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_epg);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.main_time_table));


        realm = Realm.getDefaultInstance();
        epg = findViewById(R.id.epg);
        // The listener reads data and channels, which reloadData assigns below before any click
        // can arrive.
        epg.setEPGClickListener(new EPGClickListener() {


            @Override
            public void onChannelClicked(int pos, final EPGChannel channel) {
                String name = channel.getName();
                String image = channel.getImageURL();


                // pos indexes data because loadData appends exactly one list per channel in the
                // same order as the grid rows.
                StaticData.programmes = data.get(pos);

                // A channel tap starts at the index GlobalMethods.onAirPosition picks from the
                // stored list, while an event tap passes the tapped event's own index.
                int p = GlobalMethods.onAirPosition(StaticData.programmes);
                if (StaticData.isSubcribed) {
                    showProgrammesPage(name, image, p);
                } else {
                    showDialogOffer(name, image, p);
                }
            }

            @Override
            public void onEventClicked(int channelIndex, int eventIndex, EPGEvent event) {
                // channelIndex lines up with channels and data because both are filled in the same
                // loop pass.
                String name = channels.get(channelIndex).getName();
                String image = channels.get(channelIndex).getImageURL();

                StaticData.programmes = data.get(channelIndex);

                if (StaticData.isSubcribed) {
                    showProgrammesPage(name, image, eventIndex);
                } else {
                    showDialogOffer(name, image, eventIndex);
                }
            }

            @Override
            public void onResetButtonClicked() {
                epg.recalculateAndRedraw(true);
            }
        });
        // reloadData has to run first because it assigns result; if a subscriber has no favorites,
        // result stays an empty map while the alert is shown.
        reloadData();
        epg.setEPGData(new EPGDataImpl(result));
        epg.recalculateAndRedraw(true);

        GlobalMethods.hideLoading(this);

        new Banner(this, getApplicationContext()).show();

    }

    ProgressDialog pd;

    List<EPGChannel> channels;
    HashMap<EPGChannel, List<EPGEvent>> result;

    void reloadData() {
        // Insertion order is kept, so iterating the map yields channels in the order they were
        // added, matching channels and data.
        result = Maps.newLinkedHashMap();
        channels = Lists.newArrayList();
        data = new ArrayList<>();
        // The queries run on this thread between showing and dismissing this dialog.
        pd = GlobalMethods.showDialogLoading(this);


        if (StaticData.isSubcribed) {

            List<Channel> chList = realm.where(Channel.class).equalTo("favorite", true).findAll();

            // With no favorites, a non-cancelable alert is shown and its only button closes the
            // screen.
            if (chList.size() == 0) {
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.watchlist_dialogue_title));
                builder.setMessage(getString(R.string.watchlist_dialogue_desc));

                builder.setPositiveButton("ok", (dialog, i) -> {
                    finish();
                });

                builder.show();

            } else {

                loadData(chList);
            }
        } else {

            List<Channel> chList = realm.where(Channel.class).findAll();
            loadData(chList);
        }

        pd.dismiss();
    }

    void loadData(List<Channel> chList) {
        for (Channel ch : chList) {
            // Each channel needs a non-null channel image, since its HQ URL is read directly.
            EPGChannel channel = new EPGChannel(ch.getChannelImage().getHq(), ch.getName(), ch.getChannelTag());

            channels.add(channel);

            List<EPGEvent> events = Lists.newArrayList();


            // p counts this channel's events from zero, so each AbstractData position equals its
            // index in list and the index of the matching EPGEvent in events.
            List<Events> querySchedule = realm.where(Events.class).equalTo("channelId", ch.getId()).findAll();
            int p = 0;

            List<AbstractData> list = new ArrayList<>();
            for (Events e : querySchedule) {
                // Start and end are passed as epoch milliseconds from Date.getTime.
                events.add(new EPGEvent(e.p_start().getTime(), e.p_end().getTime(), e.getProgramTitle()));

                AbstractData programme = new AbstractData();
                programme.data_type = AbstractData.type.PROGRAMME;
                programme.event = e;
                programme.position = p;
                list.add(programme);

                p++;
            }

            // Both data and result get an entry even for a channel with no events, so indices stay
            // aligned with channels.
            data.add(list);

            result.put(channel, events);
        }
    }

    void showDialogOffer(String name, String url, int position) {
        Intent intent = new Intent(this, OfferDialogActivity.class);
        // The request code 99 and the type are read back by the offer screen and by
        // GlobalMethods.activityResult.
        intent.putExtra("type", OfferDialogActivity.TYPE_PROGRAMME);
        intent.putExtra("channel_name", name);
        intent.putExtra("channel_image", url);
        intent.putExtra("position", position);

        startActivityForResult(intent, 99);
    }

    /**
     * Only name, image URL and position travel in the intent; the programme list itself goes
     * through StaticData.programmes, set by the caller beforehand.
     */
    void showProgrammesPage(String name, String url, int position) {
        Intent intent = new Intent(this, ProgrammeActivity.class);
        intent.putExtra("channel_name", name);
        intent.putExtra("channel_image", url);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return GlobalMethods.createMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return GlobalMethods.menuEvents(this, item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            // Rebuilds the lists and the grid after a relevant result, since that result may change
            // which channels are shown.
            reloadData();
            epg.setEPGData(new EPGDataImpl(result));
            epg.recalculateAndRedraw(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
        // Closed after super.onDestroy; the grid data has already been copied into EPG objects, so
        // no Realm results are read after this.
        realm.close();
    }
}
