/*
 * Shows programmes as swipeable pages built from the shared StaticData.programmes list, starting
 * at the "position" extra. The channel name is the title in a custom action bar. While alive the
 * screen counts itself in StaticData.page. It rebuilds its options menu when
 * GlobalMethods.activityResult reports a change from a returning screen.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import net.bravalin.tv.guide.australia.adapter.vpProgrammeAdapter;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * One page per programme of StaticData.programmes, opened at the "position" extra.
 */
public class ProgrammeActivity extends BaseActivity {

    ViewPager viewPager;

    String channel_name;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The counter is raised before any setup, so ad config lookups use this screen's depth.
        // onDestroy lowers it.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        channel_name = getIntent().getStringExtra("channel_name");
        position = getIntent().getIntExtra("position", 0);

        ActionBar actionBar = getSupportActionBar();

        // The custom action bar view replaces the default title, so the channel name goes into its
        // txtTitle. Up and other menu items are handled by GlobalMethods.menuEvents.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_programme);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(channel_name);

        viewPager = findViewById(R.id.viewPager);
        // The adapter is given the shared StaticData.programmes list directly, so whatever that
        // list holds at this moment decides the pages.
        viewPager.setAdapter(new vpProgrammeAdapter(this, getApplicationContext(), getSupportFragmentManager(), StaticData.programmes, channel_name));
        // This is set after the adapter so the index has pages to point at. ViewPager clamps an
        // index outside the page range.
        viewPager.setCurrentItem(position);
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
        // Only the menu is rebuilt; pages already shown are not refreshed.
        if (GlobalMethods.activityResult(requestCode, resultCode)) {
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
    }
}
