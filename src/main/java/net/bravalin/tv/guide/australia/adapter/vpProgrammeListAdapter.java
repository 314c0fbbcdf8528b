/*
 * Pager of day pages for one channel, each page a ProgrammeListFragment for one date and the
 * channel id. The constructor builds five dates starting from GlobalMethods.getNow(), one day
 * apart. Non-subscribers see only the first page, today, because getCount returns 1 for them.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.fragment.ProgrammeListFragment;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class vpProgrammeListAdapter extends FragmentPagerAdapter {
  private Context context;
  private Activity activity;
  private String channel_id;
  /**
   * Number of day pages built and shown to subscribers.
   */
  private int total_date     = 5;

  private List<DateTime> date;

  public vpProgrammeListAdapter(Activity activity, Context context, FragmentManager fm, String channel_id) {
    super(fm);

    this.activity = activity;
    this.context = context;
    this.channel_id = channel_id;

    date = new ArrayList<>();
    // i from 0 to 4 gives today plus the next four days, each keeping the current time of day.
    for(int i=0; i < total_date; i++) {
      date.add(new DateTime(GlobalMethods.getNow()).plusDays(i));
    }
  }

  int dataSize() {
    // Read on each getCount call; a pager only picks up a changed count after
    // notifyDataSetChanged.
    if(StaticData.isSubcribed) return total_date;
    else return 1;
  }

  @Override
  public Fragment getItem(int position) {
    // Positions stay below getCount, which never exceeds the five dates built.
    return ProgrammeListFragment.newInstance(activity, context, date.get(position), channel_id);
  }

  @Override
  public int getCount() {
    return dataSize();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return GlobalMethods.dateText(date.get(position), "E dd/MMM", activity);
  }

}
