/*
 * Holds a location row's name and zip text and its container. They are looked up once by id when
 * the holder is created and set directly by the binding adapter.
 */
package net.bravalin.tv.guide.australia.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.R;

public class LocationHolder extends RecyclerView.ViewHolder {
    public TextView txtName;
    public TextView txtZip;
    public LinearLayout box;

    public LocationHolder(View itemView) {
        super(itemView);
        txtName = itemView.findViewById(R.id.txtName);
        txtZip = itemView.findViewById(R.id.txtZip);
        box = itemView.findViewById(R.id.box);
    }
}
