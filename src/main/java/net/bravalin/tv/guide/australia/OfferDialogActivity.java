/*
 * Reads the tapped channel or programme from intent extras, shows the channel name as the title,
 * and offers two paths. Watching an ad picks the interstitial network from the config for the
 * current StaticData.page and shows a loading dialog. open() runs when the ad flow ends; it starts
 * ProgrammeListActivity or ProgrammeActivity depending on type, then closes this dialog. Going
 * premium starts OfferActivity; its RESULT_OK closes this dialog with RESULT_OK and opens nothing.
 */
package net.bravalin.tv.guide.australia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import net.bravalin.tv.guide.australia.ads.interstitial.admob;
import net.bravalin.tv.guide.australia.ads.interstitial.appodeal;
import net.bravalin.tv.guide.australia.ads.interstitial.facebook;
import net.bravalin.tv.guide.australia.ads.interstitial.ironsource;
import net.bravalin.tv.guide.australia.ads.interstitial.unity;
import net.bravalin.tv.guide.australia.api.data.Config;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

/**
 * Offer shown to a non-subscriber who tapped a channel (type 2) or a programme (type 3): watch an
 * interstitial and go on to what was tapped, or go premium through OfferActivity.
 */
public class OfferDialogActivity extends BaseActivity {

    /**
     * These are the values of the "type" extra. A missing extra counts as a channel.
     */
    public static final int TYPE_CHANNEL = 2;
    public static final int TYPE_PROGRAMME = 3;

    TextView txtTitle;
    Button btnWatchAd, btnPremium;

    /**
     * These come from the screen that was tapped and are passed on unchanged to whichever screen
     * opens after the ad.
     */
    String channel_name, channel_id, channel_image;

    int type, position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_dialog);

        type = getIntent().getIntExtra("type", TYPE_CHANNEL);
        channel_name = getIntent().getStringExtra("channel_name");
        channel_id = getIntent().getStringExtra("channel_id");
        channel_image = getIntent().getStringExtra("channel_image");
        // This is an index into StaticData.programmes, used only for TYPE_PROGRAMME. It defaults
        // to the first page.
        position = getIntent().getIntExtra("position", 0);

        txtTitle = findViewById(R.id.txtTitle);
        btnWatchAd = findViewById(R.id.btnWatchAd);
        btnPremium = findViewById(R.id.btnPremium);

        txtTitle.setText(channel_name);

        btnWatchAd.setOnClickListener(v -> showAd());

        // OfferActivity's RESULT_OK comes back under request code 98.
        btnPremium.setOnClickListener(v -> startActivityForResult(new Intent(this, OfferActivity.class), 98));
    }

    void showAd() {
        ProgressDialog pd = GlobalMethods.showDialogLoading(this);

        // Each flow dismisses pd and then calls going_to (is_end false); other types go on at once.
        switch (Config.AdsType.FromInt(StaticData.config.getAds(StaticData.page).getInterstitial())) {
            case ADMOB:
                new admob(this, getApplicationContext(), false, pd) {
                    @Override
                    public void going_to() {
                        open();
                    }
                }.show();
                break;
            case FACEBOOK:
                new facebook(this, getApplicationContext(), false, pd) {
                    @Override
                    public void going_to() {
                        open();
                    }
                }.show();
                break;
            case APPODEAL:
                new appodeal(this, getApplicationContext(), false, pd) {
                    @Override
                    public void going_to() {
                        open();
                    }
                }.show();
                break;
            case IRONSOURCE:
                new ironsource(this, getApplicationContext(), false, pd) {
                    @Override
                    public void going_to() {
                        open();
                    }
                }.show();
                break;
            case UNITY:
                new unity(this, getApplicationContext(), false, pd) {
                    @Override
                    public void going_to() {
                        open();
                    }
                }.show();
                break;
            default:
                // For any other ads type, no ad is shown, so the loading dialog is closed here and
                // the user goes straight on.
                pd.dismiss();
                open();
        }
    }

    void open() {
        // A type other than the two constants starts nothing, but finish() below still closes the
        // dialog.
        switch (type) {
            case TYPE_CHANNEL: {
                Intent intent = new Intent(this, ProgrammeListActivity.class);
                intent.putExtra("channel_name", channel_name);
                intent.putExtra("channel_image", channel_image);
                intent.putExtra("channel_id", channel_id);
                startActivity(intent);
                break;
            }

            case TYPE_PROGRAMME: {
                Intent intent = new Intent(this, ProgrammeActivity.class);
                intent.putExtra("channel_name", channel_name);
                intent.putExtra("channel_image", channel_image);
                // ProgrammeActivity gets only the index, not a channel id, and pages through
                // StaticData.programmes. That list therefore has to hold what the index points
                // into.
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            }
        }
        // Because this dialog closes after starting the next screen, Back from that screen skips
        // the dialog.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 98 && resultCode == RESULT_OK) {
            // The caller receives RESULT_OK and can refresh for the new subscription. The tapped
            // item is not opened on this path.
            setResult(RESULT_OK);
            finish();
        }
    }
}
