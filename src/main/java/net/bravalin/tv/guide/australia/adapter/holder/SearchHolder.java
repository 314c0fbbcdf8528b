/*
 * Holds the views of one search result row: the channel, show, start time and date texts, the show
 * image and the row container. They are looked up by id once when the holder is created and then
 * set directly by the binding adapter.
 */
package net.bravalin.tv.guide.australia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.R;

public class SearchHolder extends RecyclerView.ViewHolder {
    public TextView txtChannel;
    public TextView txtShow;
    public TextView txtProgrammeStart;
    public TextView txtDate;
    public ImageView imgShow;
    public LinearLayout box;

    public SearchHolder(View itemView) {
        super(itemView);
        txtChannel = itemView.findViewById(R.id.txtChannel);
        txtShow = itemView.findViewById(R.id.txtShow);
        txtProgrammeStart = itemView.findViewById(R.id.txtProgrammeStart);
        txtDate = itemView.findViewById(R.id.txtDate);
        imgShow = itemView.findViewById(R.id.imgShow);
        box = itemView.findViewById(R.id.box);
    }
}
