/*
 * Hosts a ProgrammeDialogFragment in R.id.container, built from StaticData.searchData at creation.
 * That field has to be set before this activity starts. replace() keeps only one fragment in the
 * container.
 */
package net.bravalin.tv.guide.australia;

import android.os.Bundle;

import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.fragment.ProgrammeDialogFragment;

/**
 * Dialog showing the search result that SearchAdapter left in StaticData.searchData.
 */
public class ProgrammeDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programme_dialog);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, ProgrammeDialogFragment.newInstance(this, getApplicationContext(), StaticData.searchData))
                .commit();
    }
}
