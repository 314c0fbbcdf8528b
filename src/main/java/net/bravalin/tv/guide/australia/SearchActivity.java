/*
 * Runs a programme search when the keyboard's search action fires. The trimmed text goes to
 * ApiList.searchEvents together with the stored region id. A 200 response replaces the list shared
 * with SearchAdapter. Any other status, or a failed call, shows a toast and keeps the previous
 * results. While alive the screen counts itself in StaticData.page.
 */
package net.bravalin.tv.guide.australia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.bravalin.tv.guide.australia.adapter.SearchAdapter;
import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.REvents;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches programme titles through the API when the keyboard's search action is pressed; empty
 * text sends nothing.
 */
public class SearchActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SearchAdapter sAdapter;
    private EditText edtSearch;

    /**
     * This list is shared with SearchAdapter and changed in place, so notifyDataSetChanged is
     * enough to redraw it.
     */
    List<Events> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The counter is raised before setup so ad config lookups use this depth. onDestroy lowers
        // it.
        StaticData.page++;
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar);

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_search);

        TextView txtTitle = actionBar.getCustomView().findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.common_search_title));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        sAdapter = new SearchAdapter(this, getApplicationContext(), data);
        recyclerView.setAdapter(sAdapter);

        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other editor actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes spaces-only input empty, so search ignores it.
                search(edtSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    void search(String text) {
        // Empty text returns before any request is made, and the current results stay on screen.
        if (text.equals("")) return;

        ApiClient.getTVApi().create(ApiList.class)
                .searchEvents(text, "RELEVANCE", "213", "213", 0, 20, StaticData.regionData.getRegionId())
                .enqueue(new Callback<REvents>() {
            @Override
            public void onResponse(Call<REvents> call, Response<REvents> response) {
                // Only status 200 counts as success; every other code, including other 2xx codes,
                // shows the toast.
                if (response.code() == 200) {
                    // Clearing before adding replaces the results instead of appending, so each
                    // search shows only its own hits.
                    data.clear();
                    data.addAll(response.body().getEvents());
                    sAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<REvents> call, Throwable t) {
                // Network and conversion failures end here, and the list keeps the last results.
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return GlobalMethods.menuEvents(this, item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StaticData.page--;
    }
}
