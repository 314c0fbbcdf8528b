/*
 * Downloads the channel list for the region in StaticData.regionData and replaces all stored
 * channels and events with it. It then requests today's programme for each channel, with all
 * requests running at once. Answers are counted in total_channel_finish, and a progress bar, a
 * count and a percentage are updated on each one. When every channel has answered, whether it
 * succeeded or failed, the one write transaction is committed and the screen returns RESULT_OK. If
 * the channel list itself fails, the screen returns RESULT_CANCELED without opening a transaction.
 */
package net.bravalin.tv.guide.australia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.RChannel;
import net.bravalin.tv.guide.australia.api.data.REvents;
import net.bravalin.tv.guide.australia.base.BaseActivity;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncDataActivity extends BaseActivity {

    TextView txtProgress, txtPercent;
    ProgressBar pb;
    Realm realm;
    ApiList api;
    /**
     * Counts channel answers, both successful and failed. The sync ends when this equals the
     * number of channels.
     */
    int total_channel_finish = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_data);

        txtProgress = findViewById(R.id.txtProgress);
        txtPercent = findViewById(R.id.txtPercent);
        pb = findViewById(R.id.pb);

        realm = Realm.getDefaultInstance();


        api = ApiClient.getTVApi().create(ApiList.class);
        api.getChannelsByRegion(StaticData.regionData.getRegionId()).enqueue(new Callback<RChannel>() {
            @Override
            public void onResponse(Call<RChannel> call, Response<RChannel> response) {
                // An answer for a screen already destroyed (e.g. recreated on rotation) is left to
                // the new screen, which runs its own sync.
                if (isDestroyed()) {
                    return;
                }
                if (response.code() == 200) {
                    // One write transaction is opened once the channels have arrived and committed
                    // only when the last channel's callback arrives, so old data is deleted only
                    // together with the new data being written.
                    realm.beginTransaction();
                    realm.delete(Channel.class);
                    realm.delete(Events.class);
                    // Kept in a local variable so the per-channel callbacks can read the total.
                    int total_ch = response.body().getChannels().size();
                    pb.setMax(total_ch);

                    for (Channel c : response.body().getChannels()) {
                        txtProgress.setText("0 / " + total_ch + " " + getString(R.string.main_channels));
                        txtPercent.setText("0%");
                        // Every stored channel was deleted above, so all channels start as not
                        // favorite.
                        c.setFavorite(false);
                        realm.copyToRealm(c);
                        //loading program date from server
                        api = ApiClient.getTVApi().create(ApiList.class);
                        // The window covers the whole current day from GlobalMethods.getNow. For
                        // example, at 15:20 it starts at that day's 00:00:00.000 and ends at
                        // 23:59:59.999, both sent as epoch milliseconds.
                        api.getProgrammeDate(c.getChannelTag(), "213", "213", GlobalMethods.getNow(SyncDataActivity.this).withTime(0, 0, 0, 0).getMillis(), GlobalMethods.getNow(SyncDataActivity.this).withTime(23, 59, 59, 999).getMillis(), StaticData.regionData.getRegionId()).enqueue(new Callback<REvents>() {
                            @Override
                            public void onResponse(Call<REvents> call, Response<REvents> response) {
                                if (isDestroyed()) {
                                    return;
                                }
                                // An error answer has no body and counts like a failed request.
                                if (response.code() == 200) {
                                    for (Events e : response.body().getEvents()) {
                                        e.setStartDate(e.p_start());
                                        e.setEndDate(e.p_end());
                                        realm.copyToRealm(e);
                                    }
                                }
                                // Counted even when the status is not 200, so a channel that fails
                                // still moves the sync toward its end.
                                total_channel_finish++;

                                pb.setProgress(total_channel_finish);
                                txtProgress.setText(total_channel_finish + " / " + total_ch + " " + getString(R.string.main_channels));
                                // Integer division rounds down. For example, 7 of 30 channels
                                // gives 700 / 30 = 23%. total_ch is above zero here, because these
                                // callbacks exist only when the list has channels.
                                int percent = (total_channel_finish * 100) / total_ch;
                                txtPercent.setText(percent + "%");
                                // Retrofit on Android delivers callbacks on the main thread, the
                                // same thread that opened the transaction. The commit therefore
                                // happens once, at the last answer.
                                if (total_channel_finish == total_ch) {
                                    realm.commitTransaction();
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<REvents> call, Throwable t) {
                                if (isDestroyed()) {
                                    return;
                                }
                                total_channel_finish++;

                                pb.setProgress(total_channel_finish);
                                txtProgress.setText(total_channel_finish + " / " + total_ch + " " + getString(R.string.main_channels));
                                int percent = (total_channel_finish * 100) / total_ch;
                                txtPercent.setText(percent + "%");
                                if (total_channel_finish == total_ch) {
                                    realm.commitTransaction();
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });

                    }
                    // With no channels no callback above ends the sync, so it ends here.
                    if (total_ch == 0) {
                        realm.commitTransaction();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Any status other than 200 ends the screen with RESULT_CANCELED before a
                    // transaction is opened, so stored data are left as they were.
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RChannel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }


    /**
     * Back is ignored, so the user cannot leave in the middle of a sync with the back key.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * A sync still running is dropped with its write transaction, so the stored data stay as they
     * were and a recreated screen can start its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.close();
    }
}
