/*
 * Lists every region from RegionData.all_region, narrows the list as the user types through the
 * adapter's Filter, and waits for the screen started under request code 999. Only a RESULT_OK from
 * that screen closes this one with RESULT_OK. Any other result leaves it open.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.bravalin.tv.guide.australia.adapter.LocationAdapter;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.RegionData;

/**
 * Location screen: every region, filtered by the typed text; a tap (LocationAdapter) stores the
 * region and starts the sync, whose success closes this screen with RESULT_OK.
 */
public class LocationActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private LocationAdapter lAdapter;
    EditText txtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        getSupportActionBar().setTitle(getString(R.string.location_title));

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The full region list is the adapter's starting data. The getFilter() call below decides
        // which of these regions are shown.
        lAdapter = new LocationAdapter(this, RegionData.all_region);
        recyclerView.setAdapter(lAdapter);

        txtSearch = findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is filtered on every change, not just the typed
                // characters. Android's Filter does its work asynchronously, so fast typing can
                // queue several passes.
                lAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a failed sync the screen stays so another region can be tried.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Passing RESULT_OK on tells MainActivity that a region was chosen, so it does not
            // close the app.
            setResult(RESULT_OK);
            finish();
        }
    }
}
