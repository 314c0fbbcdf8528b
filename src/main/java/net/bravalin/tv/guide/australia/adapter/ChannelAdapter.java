/*
 * Binds a mixed list of AbstractData rows to channel cards, drawing only rows tagged CHANNEL. Each
 * bound card shows the channel name and image, with a short-code text passed to
 * GlobalMethods.loadImage for the image boxes. A bookmark icon toggles the channel's favourite
 * flag and writes it back through the Realm instance the constructor opens and holds for the
 * listeners. Tapping the card opens the programme list when StaticData.isSubcribed is true, and
 * otherwise opens the offer dialog for a result.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.ArrayList;

import net.bravalin.tv.guide.australia.OfferDialogActivity;
import net.bravalin.tv.guide.australia.ProgrammeListActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.adapter.holder.ChannelHolder;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private Activity activity;
  private Realm realm;

  /**
   * Raw list whose elements are cast to AbstractData in onBindViewHolder, so any other element
   * type throws ClassCastException there.
   */
  private ArrayList data;

  public ChannelAdapter(Activity activity, Context context, ArrayList data) {
    this.activity = activity;
    this.context  = context;
    this.data     = data;

    realm = Realm.getDefaultInstance();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row gets a ChannelHolder, including rows not tagged CHANNEL, which are inflated with
    // this layout but bound with nothing.
    return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_channel, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    AbstractData abstractData = (AbstractData) data.get(position);

    if(abstractData.data_type == AbstractData.type.CHANNEL) {

      Channel channel = abstractData.channel;
      ChannelHolder viewHolder = (ChannelHolder) holder;

      viewHolder.txtChannel.setText(channel.getName());

      if(abstractData.data_type == AbstractData.type.SEARCH) viewHolder.txtOnAir.setVisibility(View.GONE);
      else viewHolder.txtOnAir.setVisibility(View.GONE);

      // set channel image
      GlobalMethods.loadImage(context, channel.getChannelImage().getHq(), viewHolder.imgChannel, viewHolder.boxTxtImg, viewHolder.txtImg, GlobalMethods.getChannelShortCode(channel.getName()));

      // set favorite
      if(channel.isFavorite()) viewHolder.imgBookmark.setImageResource(R.drawable.ic_favorite_full_gt);
      else viewHolder.imgBookmark.setImageResource(R.drawable.ic_favorite_line_gt);

      // Flipping the flag and writing it happen in one Realm transaction, so the stored channel
      // changes together with the icon and toast; e.g. tapping a favourite turns it off, shows the
      // line icon and the "removed" message.
      viewHolder.imgBookmark.setOnClickListener(v -> {

        realm.executeTransaction(realm1 -> {

          // Reads the current flag each time, so repeated taps alternate between favourite and
          // not.
          channel.setFavorite(!channel.isFavorite());
          // Writes the changed channel to Realm so the flag outlives this list rather than living
          // only on the in-memory object.
          realm1.insertOrUpdate(channel);

          if(channel.isFavorite()) {
            viewHolder.imgBookmark.setImageResource(R.drawable.ic_favorite_full_gt);
            Toast.makeText(context, activity.getString(R.string.watchlist_added), Toast.LENGTH_SHORT).show();
          }
          else {
            viewHolder.imgBookmark.setImageResource(R.drawable.ic_favorite_line_gt);
            Toast.makeText(context, activity.getString(R.string.watchlist_removed), Toast.LENGTH_SHORT).show();
          }

        });

      });

      viewHolder.boxChannel.setOnClickListener(v -> {

        // The subscription flag is read at tap time, not bind time, so a change to it applies
        // without rebinding.
        if(StaticData.isSubcribed) {
          Intent intent = new Intent(activity, ProgrammeListActivity.class);
          intent.putExtra("channel_name", channel.getName());
          intent.putExtra("channel_image", channel.getChannelImage().getHq());
          // channel_id carries the channel tag, not the Realm id used elsewhere for lookups.
          intent.putExtra("channel_id", channel.getChannelTag());
          activity.startActivity(intent);
        }
        else {
          // Started for a result with request code 99, so the hosting activity can react in
          // onActivityResult; the type extra is sent along with the same channel extras.
          Intent intent = new Intent(activity, OfferDialogActivity.class);
          intent.putExtra("type", OfferDialogActivity.TYPE_CHANNEL);
          intent.putExtra("channel_name", channel.getName());
          intent.putExtra("channel_id", channel.getChannelTag());
          intent.putExtra("channel_image", channel.getChannelImage().getHq());
          activity.startActivityForResult(intent, 99);
        }

      });

    }

  }

  @Override
  public int getItemCount() {
    // Counts every row, including ones that are not channels.
    return data.size();
  }

}
