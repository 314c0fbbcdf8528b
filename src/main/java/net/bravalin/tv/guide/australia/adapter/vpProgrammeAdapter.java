/*
 * Pager adapter that builds one ProgrammeFragment per programme in data and titles each page with
 * the start's weekday and day/month plus its start time. Fragments other than the visible one are
 * not resumed.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Date;
import java.util.List;

import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.fragment.ProgrammeFragment;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;

public class vpProgrammeAdapter extends FragmentPagerAdapter {
  private Context context;
  private Activity activity;
  private String channel_name;

  private List<AbstractData> data;

  public vpProgrammeAdapter(Activity activity, Context context, FragmentManager fm, List<AbstractData> data, String channel_name) {
    // Only the current fragment is resumed.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

    this.activity = activity;
    this.context = context;
    this.data     = data;
    this.channel_name = channel_name;
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when no fragment exists yet for the position; each page
    // gets that row's event and the shared channel name.
    return ProgrammeFragment.newInstance(activity, context, data.get(position).event, channel_name);
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The start Date is wrapped in a Joda DateTime because dateText takes one.
    Date d = data.get(position).event.p_start();

    DateTime dt = new DateTime(d);
    return GlobalMethods.dateText(dt, "E dd/MMM", activity)  + " " + data.get(position).event.getTimeStart(activity);
  }

}
