/*
 * Holds the views of one on-air row: the channel, title, season, episode and rating texts, the
 * start and end times, the channel image or its text box, and a ProgressBar. All of them are
 * looked up by id once when the holder is created, so rebinding a reused row costs no further
 * lookups. The fields are public for the binding adapter.
 */
package net.bravalin.tv.guide.australia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.R;

public class OnAirHolder extends RecyclerView.ViewHolder {
    public TextView txtChannel;
    public TextView txtTitle;
    public TextView txtSeason;
    public TextView txtEpisode;
    public TextView txtEpisodeTitle;
    public TextView txtRating;
    public TextView txtStart;
    public TextView txtEnd;
    public ImageView imgChannel;
    public RelativeLayout boxTxtImg;
    public TextView txtImg;
    public ProgressBar pbTime;
    public LinearLayout boxOnAir;

    public OnAirHolder(View itemView) {
        // The inflated layout has to contain every id looked up here, because findViewById returns
        // null for an id it does not contain.
        super(itemView);
        txtChannel = itemView.findViewById(R.id.txtChannel);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtSeason = itemView.findViewById(R.id.txtSeason);
        txtEpisode = itemView.findViewById(R.id.txtEpisode);
        txtEpisodeTitle = itemView.findViewById(R.id.txtEpisodeTitle);
        txtRating = itemView.findViewById(R.id.txtRating);
        txtStart = itemView.findViewById(R.id.txtStart);
        txtEnd = itemView.findViewById(R.id.txtEnd);
        imgChannel = itemView.findViewById(R.id.imgChannel);
        boxTxtImg = itemView.findViewById(R.id.boxTxtImg);
        txtImg = itemView.findViewById(R.id.txtImg);
        pbTime = itemView.findViewById(R.id.pbTime);
        boxOnAir = itemView.findViewById(R.id.boxOnAir);
    }
}
