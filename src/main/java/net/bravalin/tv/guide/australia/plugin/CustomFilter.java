package net.bravalin.tv.guide.australia.plugin;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.adapter.LocationAdapter;
import net.bravalin.tv.guide.australia.api.data.Region;

/**
 * Keeps the regions whose name or state code contains the typed text, ignoring case; no text keeps
 * them all. filterList is only read, so it stays the full list.
 */
public class CustomFilter extends Filter {

    List<Region> filterList;
    LocationAdapter adapter;

    public CustomFilter(List<Region> filterList, LocationAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint == null ? "" : constraint.toString().toLowerCase();
        List<Region> filtered = new ArrayList<>();
        for (Region region : filterList) {
            if (region.getRegionName().toLowerCase().contains(text) || region.getStateCode().toLowerCase().contains(text)) {
                filtered.add(region);
            }
        }

        FilterResults results = new FilterResults();
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.data = (List<Region>) results.values;
        adapter.notifyDataSetChanged();
    }
}
