/*
 * Shows search results as a plain list of Events. Each row shows the channel name from Realm, or
 * "-" when none is stored, formatted into search_play_on, plus the title, start time, day-month
 * date and an image. The image is loaded with Glide, which falls back to ic_tv_white on error.
 * Tapping stores the event in StaticData.searchData and opens ProgrammeDialogActivity. The event
 * goes only through that static field; the intent carries no extras.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.australia.ProgrammeDialogActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.adapter.holder.SearchHolder;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.StaticData;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private Activity activity;
  private Realm realm;

  private List<Events> data;

  public SearchAdapter(Activity activity, Context context, List<Events> data) {
    this.activity = activity;
    this.context  = context;
    this.data = data;

    realm = Realm.getDefaultInstance();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    Events event = data.get(position);

    // Queried on every bind; a missing channel yields null, handled below.
    Channel channel = realm.where(Channel.class).equalTo("id", event.getChannelId()).findFirst();

    SearchHolder viewHolder = (SearchHolder) holder;

    viewHolder.txtChannel.setText(activity.getString(R.string.search_play_on, (channel != null) ? channel.getName() : "-"));

    viewHolder.txtShow.setText(event.getProgramTitle());

    viewHolder.txtProgrammeStart.setText(event.getTimeStart(activity));

    viewHolder.txtDate.setText(event.getDateStartDayMonth(activity));

    // Glide ties the load to the given context's lifecycle and shows the fallback drawable when
    // loading fails.
    Glide.with(context).load(event.getImageUrl()).error(R.drawable.ic_tv_white).into(viewHolder.imgShow);

    viewHolder.box.setOnClickListener(v -> {
      Intent intent = new Intent(activity, ProgrammeDialogActivity.class);
      // Set before starting the activity so the field already holds this event when the dialog
      // opens.
      StaticData.searchData = event;
      activity.startActivity(intent);
    });

  }

  @Override
  public int getItemCount() {
    return data.size();
  }

}
