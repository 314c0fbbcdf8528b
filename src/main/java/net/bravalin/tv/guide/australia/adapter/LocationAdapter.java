/*
 * Lists Region entries by name and state code and supports text filtering through a CustomFilter
 * built from the starting list and this adapter. Tapping a region replaces all stored Region
 * records in Realm with the chosen one, keeps it in StaticData.regionData, then starts
 * SyncDataActivity for a result with request code 999. Binding and counting read data, while
 * filterList keeps the list given at construction as the filter's source.
 */
package net.bravalin.tv.guide.australia.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.util.List;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.SyncDataActivity;
import net.bravalin.tv.guide.australia.adapter.holder.LocationHolder;
import net.bravalin.tv.guide.australia.api.data.Region;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.CustomFilter;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
  private ProgressDialog pd;
  private Activity activity;
  private Realm realm;

  /**
   * Both fields start as the same list object.
   */
  public List<Region> data;
  public List<Region> filterList;

  private CustomFilter filter;

  public LocationAdapter(Activity activity, List<Region> data) {
    this.activity = activity;
    this.data = data;
    this.filterList = data;

    realm = Realm.getDefaultInstance();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new LocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_location, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Region region = data.get(position);

    LocationHolder locationHolder = (LocationHolder) holder;

    locationHolder.txtName.setText(region.getRegionName());

    locationHolder.txtZip.setText(region.getStateCode());

    locationHolder.box.setOnClickListener(v -> {
      pd = GlobalMethods.showDialogLoading(activity);

      // Delete and copy share one transaction, so after commit Realm holds only the chosen region
      // as a Region.
      realm.beginTransaction();
      realm.delete(Region.class);
      // The in-memory choice is set inside the transaction, before the sync screen starts.
      StaticData.regionData = region;
      realm.copyToRealm(region);
      realm.commitTransaction();

      // The Realm work runs synchronously on this thread, so the dialog is dismissed straight
      // after the commit.
      pd.dismiss();

      Intent intent = new Intent(activity, SyncDataActivity.class);
      activity.startActivityForResult(intent, 999);
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public Filter getFilter() {
    // Built once and reused, so it keeps the filterList captured on the first call.
    if (filter == null) {
      filter = new CustomFilter(filterList, this);
    }

    return filter;
  }

}
