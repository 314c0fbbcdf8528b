/*
 * Sets up the home screen: it counts itself in StaticData.page, wires the buttons to the other
 * screens, and reads the stored Region from Realm. When there is no stored Region, it opens
 * LocationActivity for a result. Each onResume rebuilds the on-air list in place from the stored
 * Events, keeping only those whose channel is also stored. onActivityResult closes the app if the
 * first region choice was abandoned. It also rebuilds the menu and rebinds the list when
 * GlobalMethods.activityResult reports a change.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.australia.adapter.OnAirAdapter;
import net.bravalin.tv.guide.australia.ads.Banner;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.Region;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * Home screen: the programmes on air now among the stored events, and buttons to the other screens.
 * With no stored region it first opens the location screen.
 */
public class MainActivity extends BaseActivity {

    /**
     * This request code is checked in onActivityResult together with a still-missing region.
     */
    static final int REQUEST_LOCATION = 100;

    private RecyclerView recyclerView;
    private OnAirAdapter oAdapter;

    Realm realm;

    /**
     * This raw list is shared with OnAirAdapter and refilled in place. The adapter keeps the same
     * reference, so notifyDataSetChanged is enough to redraw it.
     */
    ArrayList data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The counter is raised before any setup, so the banner below reads the ad config for this
        // depth. onDestroy lowers it again.
        StaticData.page++;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        oAdapter = new OnAirAdapter(this, getApplicationContext(), data);
        recyclerView.setAdapter(oAdapter);

        findViewById(R.id.btnChannels).setOnClickListener(v -> startActivity(new Intent(this, ChannelListActivity.class)));
        findViewById(R.id.btnTimeTable).setOnClickListener(v -> startActivity(new Intent(this, EPGActivity.class)));
        findViewById(R.id.btnSearch).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        // Rate and help both go through showDialog. They differ only in their string resources and
        // the DialogActivity type constant.
        findViewById(R.id.btnRate).setOnClickListener(v -> showDialog(R.string.main_rate_title, R.string.main_rate_desc, R.string.main_rate_action, DialogActivity.TYPE_RATE));
        findViewById(R.id.btnHelp).setOnClickListener(v -> showDialog(R.string.main_help_title, R.string.main_help_desc, R.string.main_help_action, DialogActivity.TYPE_SUPPORT));

        // The Realm instance is kept in a field because onResume queries it on every return.
        realm = Realm.getDefaultInstance();
        // This is the first stored Region, or null on first run. Other screens read
        // StaticData.regionData; SearchActivity sends its region id with each search.
        StaticData.regionData = realm.where(Region.class).findFirst();
        if (StaticData.regionData == null) {
            // onCreate carries on after this call, so the home screen is fully built underneath
            // the location screen.
            startActivityForResult(new Intent(this, LocationActivity.class), REQUEST_LOCATION);
        }

        GlobalMethods.hideLoading(this);

        new Banner(this, getApplicationContext()).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every return, so a new region or sync shows at once.
        data.clear();
        // Every stored event is scanned, and each one that is on air costs an extra Channel lookup
        // by id.
        for (Events e : realm.where(Events.class).findAll()) {
            // OnAirAdapter shows and opens each row's channel, so only events of a stored channel.
            if (e.isOnAir() && realm.where(Channel.class).equalTo("id", e.getChannelId()).findFirst() != null) {
                AbstractData programme = new AbstractData();
                programme.data_type = AbstractData.type.PROGRAMME;
                programme.event = e;
                // position is the index the item takes in the list. For example, the third match
                // gets 2.
                programme.position = data.size();
                data.add(programme);
            }
        }
        oAdapter.notifyDataSetChanged();
    }

    /**
     * Takes string resource ids and resolves them here. DialogActivity receives them as the
     * "title", "description" and "action" text extras, plus the int "type".
     */
    void showDialog(int title, int description, int action, int type) {
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("title", getString(title));
        intent.putExtra("description", getString(description));
        intent.putExtra("action", getString(action));
        intent.putExtra("type", type);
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
        // Backing out of the first region choice closes the app.
        if (requestCode == REQUEST_LOCATION && resultCode != RESULT_OK && StaticData.regionData == null) {
            finish();
        }
        // GlobalMethods decides from the request and result codes whether something changed. If
        // so, the menu is rebuilt and the rows are bound again.
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            oAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
    }
}
