/*
 * Shows every stored channel in a vertical list. onCreate reads all Channel records from Realm,
 * wraps each in an AbstractData tagged CHANNEL with its index, and appends it to the list the
 * adapter already holds, then notifies the adapter once. The Realm instance opened in onCreate
 * stays open until onDestroy, and StaticData.page is raised and lowered around the same lifetime.
 * Menu building and clicks go to GlobalMethods, and a result that GlobalMethods.activityResult
 * accepts refreshes both the menu and the list.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.adapter.ChannelAdapter;
import net.bravalin.tv.guide.australia.ads.Banner;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

public class ChannelListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ChannelAdapter cAdapter;

    List<Channel> channels;
    Realm realm;

    ArrayList data = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Raised before super.onCreate and lowered in onDestroy, so StaticData.page goes up by one
        // for each live instance of this screen.
        StaticData.page++;
        super.onCreate(savedInstanceState);


        ActionBar actionBar = getSupportActionBar();

        // setDisplayOptions replaces all flags with DISPLAY_SHOW_CUSTOM alone; the home-as-up flag
        // is switched back on separately below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_channel_list);

        // The custom view exists only after setCustomView, so this lookup has to come after it.
        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.main_channels));


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object the loop below fills, so the added rows only show
        // after notifyDataSetChanged.
        cAdapter = new ChannelAdapter(this, getApplicationContext(), data);
        recyclerView.setAdapter(cAdapter);


        realm = Realm.getDefaultInstance();
        // The query result is tied to this Realm instance, which is why the instance is kept in a
        // field and closed only in onDestroy.
        channels = realm.where(Channel.class).findAll();
        int c = 0;
        for (Channel ch : channels) {
            AbstractData programme = new AbstractData();
            programme.data_type = AbstractData.type.CHANNEL;
            programme.channel = ch;
            // Position is the zero-based index in the query result, e.g. the third channel gets 2.
            programme.position = c;
            data.add(programme);
            c++;
        }

        cAdapter.notifyDataSetChanged();

        GlobalMethods.hideLoading(this);

        new Banner(this, getApplicationContext()).show();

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
            // Rebinds every row after an accepted result, alongside rebuilding the menu.
            cAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
        // After this the channels result can no longer be read.
        realm.close();
    }
}
