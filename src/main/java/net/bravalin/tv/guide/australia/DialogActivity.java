/*
 * Dialog-style screen that shows a title, description and action label taken from intent extras
 * and runs one action when the action box is tapped. The "type" extra picks it: TYPE_RATE, also
 * the default, opens the store listing for this app's package, and TYPE_SUPPORT opens a mail
 * chooser addressed to the support email in StaticData.config. Both actions call finish first, and
 * the close icon only finishes.
 */
package net.bravalin.tv.guide.australia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.bravalin.tv.guide.australia.data.StaticData;

public class DialogActivity extends AppCompatActivity {

    /**
     * Values of the "type" extra; any other value makes a tap on the action box do nothing.
     */
    public static final int TYPE_RATE = 1;
    public static final int TYPE_SUPPORT = 2;

    TextView txtTitle, txtAction, txtDescription;
    RelativeLayout boxAction;

    ImageView img_close;

    String title, description, action;

    int type = TYPE_RATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        // A missing extra comes back null, which TextView.setText shows as empty text.
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        action = getIntent().getStringExtra("action");
        // Falls back to TYPE_RATE when the caller sends no type.
        type = getIntent().getIntExtra("type", TYPE_RATE);

        txtTitle = findViewById(R.id.txtTitle);
        txtAction = findViewById(R.id.txtAction);

        txtDescription = findViewById(R.id.txtDescription);

        boxAction = findViewById(R.id.boxAction);

        img_close = findViewById(R.id.img_close);

        txtTitle.setText(title);
        txtDescription.setText(description);
        txtAction.setText(action);


        img_close.setOnClickListener(v -> {
            finish();
        });

        boxAction.setOnClickListener(view -> {
            switch (type) {
                case TYPE_RATE: {
                    Rate();
                    break;
                }


                case TYPE_SUPPORT: {
                    Help();
                    break;
                }

            }
        });

    }


    void Help() {

        // finish only schedules the close, so the chooser started below still opens.
        finish();

        // Needs StaticData.config and StaticData.country to be loaded before this runs, since both
        // are read without checks.
        Intent helpIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + StaticData.config.getEmail_support())); // only email apps should handle this
        // Subject and body take the same three arguments in the same order (app name, country apps
        // id, localized country name), which must match the placeholders in both string resources.
        helpIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.common_help_subject,
                getString(R.string.app_name),
                StaticData.country.getAppsId(),
                StaticData.country.getNameLocale(this)));
        helpIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.common_help,
                getString(R.string.app_name),
                StaticData.country.getAppsId(),
                StaticData.country.getNameLocale(this)));

        startActivity(Intent.createChooser(helpIntent, getString(R.string.app_name)));

    }

    void Rate() {
        finish();

        final String appPackageName = getApplicationContext().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + appPackageName);

        // With no store app to take the link, an error toast instead of a crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
        }
    }

}
