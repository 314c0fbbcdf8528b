/*
 * Holds the views of one channel row. They are looked up once by id when the holder is created, so
 * binding a reused row does not search the layout again. The fields are public so an adapter can
 * set text, images and listeners on them directly.
 */
package net.bravalin.tv.guide.australia.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.R;

public class ChannelHolder extends RecyclerView.ViewHolder {
    public TextView txtChannel;
    public TextView txtOnAir;
    public ImageView imgChannel;
    public RelativeLayout boxTxtImg;
    public TextView txtImg;
    public ImageView imgBookmark;
    public LinearLayout boxChannel;

    public ChannelHolder(View itemView) {
        super(itemView);
        txtChannel = itemView.findViewById(R.id.txtChannel);
        txtOnAir = itemView.findViewById(R.id.txtOnAir);
        imgChannel = itemView.findViewById(R.id.imgChannel);
        boxTxtImg = itemView.findViewById(R.id.boxTxtImg);
        txtImg = itemView.findViewById(R.id.txtImg);
        imgBookmark = itemView.findViewById(R.id.imgBookmark);
        boxChannel = itemView.findViewById(R.id.boxChannel);
    }
}
