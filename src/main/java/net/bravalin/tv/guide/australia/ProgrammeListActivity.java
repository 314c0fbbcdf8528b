/*
 * Opens one channel's programme pages from the "channel_name" and "channel_id" extras. The name
 * titles the custom action bar, and the id goes to vpProgrammeListAdapter, which builds the pages.
 * While alive the screen counts itself in StaticData.page. After a returning result that
 * GlobalMethods.activityResult flags, it rebuilds the menu and has the adapter count its pages
 * again.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import net.bravalin.tv.guide.australia.adapter.vpProgrammeListAdapter;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * One channel's programmes, one page per day (see vpProgrammeListAdapter for how many days).
 */
public class ProgrammeListActivity extends BaseActivity {

    ViewPager viewPager;
    /**
     * The adapter is kept in a field so onActivityResult can notify it.
     */
    vpProgrammeListAdapter vpAdapter;

    String channel_name, channel_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The counter is raised before setup so ad config lookups use this depth. onDestroy lowers
        // it.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        channel_name = getIntent().getStringExtra("channel_name");
        channel_id = getIntent().getStringExtra("channel_id");

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_programme_list);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(channel_name);

        viewPager = findViewById(R.id.viewPager);
        // The adapter gets the channel id and the fragment manager it needs to create each day's
        // fragment.
        vpAdapter = new vpProgrammeListAdapter(this, getApplicationContext(), getSupportFragmentManager(), channel_id);
        viewPager.setAdapter(vpAdapter);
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
        // A new subscription changes the number of day pages.
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
            // For a PagerAdapter, notifyDataSetChanged reads getCount again. Whether pages already
            // built are replaced depends on the adapter's getItemPosition.
            vpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
    }
}
