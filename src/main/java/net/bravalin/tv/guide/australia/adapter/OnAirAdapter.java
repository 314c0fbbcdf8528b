/*
 * Binds PROGRAMME rows of the AbstractData list to "on air" cards. For each event it looks up its
 * Channel in Realm by id, then fills the channel name and image, title, season, episode, episode
 * title, rating, start and stop times. A progress bar shows the minutes elapsed since the start at
 * bind time. Taps follow the same subscription gate as ChannelAdapter: subscribers open the
 * programme list, others the offer dialog for request code 99. Rows of other types are inflated
 * but left unbound.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.australia.OfferDialogActivity;
import net.bravalin.tv.guide.australia.ProgrammeListActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.adapter.holder.OnAirHolder;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class OnAirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private Activity activity;
  private Realm realm;

  private ArrayList data;

  public OnAirAdapter(Activity activity, Context context, ArrayList data) {
    this.activity = activity;
    this.context  = context;
    this.data     = data;

    realm = Realm.getDefaultInstance();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OnAirHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_onair, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    AbstractData abstractData = (AbstractData) data.get(position);

    if(abstractData.data_type == AbstractData.type.PROGRAMME) {

      Events event = abstractData.event;

      // Looked up on every bind; the lines below use the result directly, so binding needs a
      // stored channel whose id matches the event's channel id.
      Channel channel = realm.where(Channel.class).equalTo("id", event.getChannelId()).findFirst();

      OnAirHolder viewHolder = (OnAirHolder) holder;

      viewHolder.txtChannel.setText(channel.getName());

      viewHolder.txtTitle.setText(event.getProgramTitle());

      // Season, episode and rating get their own prefix or bracket strings passed to
      // showTextOrHide.
      GlobalMethods.showTextOrHide(viewHolder.txtSeason, event.getSeriesNumber(), "S");

      GlobalMethods.showTextOrHide(viewHolder.txtEpisode, event.getEpisodeNumber(), "Ep");

      GlobalMethods.showTextOrHide(viewHolder.txtEpisodeTitle, event.getEpisodeTitle());

      GlobalMethods.showTextOrHide(viewHolder.txtRating, event.getParentalRating(),"(", ")");

      viewHolder.txtStart.setText(event.getTimeStart(activity));
      viewHolder.txtEnd.setText(event.getTimeStop(activity));

      // set channel image
      GlobalMethods.loadImage(context, channel.getChannelImage().getHq(), viewHolder.imgChannel, viewHolder.boxTxtImg, viewHolder.txtImg, GlobalMethods.getChannelShortCode(channel.getName()));

      // set progress
      DateTime now    = GlobalMethods.getNow();
      DateTime start  = event.DateTimeStart();
      DateTime stop   = event.DateTimeStop();

      // Max is the programme's length and progress the time since start, both in whole minutes;
      // e.g. a 90-minute show bound 45 minutes 50 seconds in gives 45 of 90, because
      // toStandardMinutes truncates.
      Duration duration = new Duration(start, stop);
      Duration durationElapsed = new Duration(start, now);

      int _maxValue = duration.toStandardMinutes().getMinutes();
      int _value = durationElapsed.toStandardMinutes().getMinutes();

      // Computed only at bind, so the bar advances only when the row is rebound; a negative value
      // before the start is clamped by ProgressBar.
      viewHolder.pbTime.setMax(_maxValue);
      viewHolder.pbTime.setProgress(_value);

      // The subscription flag is read at tap time.
      viewHolder.boxOnAir.setOnClickListener(v -> {

        if(StaticData.isSubcribed) {
          Intent intent = new Intent(activity, ProgrammeListActivity.class);
          intent.putExtra("channel_name", channel.getName());
          intent.putExtra("channel_image", channel.getChannelImage().getHq());
          intent.putExtra("channel_id", channel.getChannelTag());
          activity.startActivity(intent);
        }
        else {
          Intent intent = new Intent(activity, OfferDialogActivity.class);
          intent.putExtra("type", OfferDialogActivity.TYPE_CHANNEL);
          intent.putExtra("channel_name", channel.getName());
          intent.putExtra("channel_id", channel.getChannelTag());
          intent.putExtra("channel_image", channel.getChannelImage().getHq());
          // Request code 99 matches the one ChannelAdapter uses for the same dialog.
          activity.startActivityForResult(intent, 99);
        }

      });

    }

  }

  @Override
  public int getItemCount() {
    return data.size();
  }

}
