/*
 * Binds one channel's PROGRAMME rows with title, episode details, rating and start time. The row
 * whose event is on air gets an arrow and accent/black colours, and every other row gets
 * list/white colours. Tapping a row opens ProgrammeActivity. The whole list is handed over through
 * StaticData.programmes, and the tapped index goes in the intent's position extra. Channel name
 * and image come from Realm when the channel is stored, else from the extras of the activity
 * hosting this list.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.australia.ProgrammeActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.adapter.holder.ProgrammeHolder;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

public class ProgrammeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Activity activity;
  private Realm realm;

  private ArrayList data;

  public ProgrammeAdapter(Activity activity, ArrayList data) {
    this.activity     = activity;
    this.data         = data;

    realm = Realm.getDefaultInstance();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ProgrammeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_programme, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    AbstractData abstractData = (AbstractData) data.get(position);

    if(abstractData.data_type == AbstractData.type.PROGRAMME) {

      Events event = abstractData.event;

      // May be null; only the click handler uses it, and it falls back to the host intent's
      // extras.
      Channel channel = realm.where(Channel.class).equalTo("id", event.getChannelId()).findFirst();

      ProgrammeHolder viewHolder = (ProgrammeHolder) holder;

      // title
      viewHolder.txtTitle.setText(event.getProgramTitle());

      GlobalMethods.showTextOrHide(viewHolder.txtSeason, event.getSeriesNumber(), "S");
      GlobalMethods.showTextOrHide(viewHolder.txtEpisode, event.getEpisodeNumber(), "Ep");
      GlobalMethods.showTextOrHide(viewHolder.txtEpisodeTitle, event.getEpisodeTitle());
      GlobalMethods.showTextOrHide(viewHolder.txtRating, event.getParentalRating(),"(", ")");

      viewHolder.txtProgrammeStart.setText(event.getTimeStart(activity));

      // Both branches set visibility and colours because holders are recycled; without the else
      // branch, a holder last used for the on-air row would keep its highlight.
      if(event.isOnAir()) {
        viewHolder.imgArrow.setVisibility(View.VISIBLE);
        setColorRow(viewHolder, R.color.colorAccent, R.color.black);
      }
      else {
        viewHolder.imgArrow.setVisibility(View.GONE);
        setColorRow(viewHolder, R.color.list_color, R.color.white);
      }

      viewHolder.boxProgramme.setOnClickListener(v -> {
        Intent intent = new Intent(activity, ProgrammeActivity.class);
        // A channel that is not stored is the one this screen was opened for.
        intent.putExtra("channel_name", channel != null ? channel.getName() : activity.getIntent().getStringExtra("channel_name"));
        intent.putExtra("channel_image", channel != null ? channel.getChannelImage().getHq() : activity.getIntent().getStringExtra("channel_image"));
        // The position is captured at bind time and is only valid while data keeps the same order.
        intent.putExtra("position", position);
        // The shared list is published on tap, just before the screen that reads the position
        // starts.
        StaticData.programmes = data;
        activity.startActivity(intent);
      });

    }

  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  /**
   * Resolves each colour resource, applies the background to the row and the font colour to all
   * six text views.
   */
  private void setColorRow(ProgrammeHolder vh, int colorBackground, int colorFont){
    vh.boxProgramme.setBackgroundColor(activity.getResources().getColor(colorBackground));
    vh.txtTitle.setTextColor(activity.getResources().getColor(colorFont));
    vh.txtSeason.setTextColor(activity.getResources().getColor(colorFont));
    vh.txtEpisode.setTextColor(activity.getResources().getColor(colorFont));
    vh.txtEpisodeTitle.setTextColor(activity.getResources().getColor(colorFont));
    vh.txtRating.setTextColor(activity.getResources().getColor(colorFont));
    vh.txtProgrammeStart.setTextColor(activity.getResources().getColor(colorFont));
  }

}
