/*
 * Holds the views of one programme row: the title, season, episode and rating texts, the start
 * time, an arrow image and the row container. They are looked up by id once when the holder is
 * created. The public fields let the binding adapter set them directly when a row is reused.
 */
package net.bravalin.tv.guide.australia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.R;

public class ProgrammeHolder extends RecyclerView.ViewHolder {
    public TextView txtTitle;
    public TextView txtSeason;
    public TextView txtEpisode;
    public TextView txtEpisodeTitle;
    public TextView txtRating;
    public TextView txtProgrammeStart;
    public ImageView imgArrow;
    public LinearLayout boxProgramme;

    /**
     * Every id looked up below has to exist in the row layout, because findViewById returns null
     * for an id it does not contain.
     */
    public ProgrammeHolder(View itemView) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtSeason = itemView.findViewById(R.id.txtSeason);
        txtEpisode = itemView.findViewById(R.id.txtEpisode);
        txtEpisodeTitle = itemView.findViewById(R.id.txtEpisodeTitle);
        txtRating = itemView.findViewById(R.id.txtRating);
        txtProgrammeStart = itemView.findViewById(R.id.txtProgrammeStart);
        imgArrow = itemView.findViewById(R.id.imgArrow);
        boxProgramme = itemView.findViewById(R.id.boxProgramme);
    }
}
