/*
 * Shows a full page for one programme: its fields and image, an on-air marker and a bar of elapsed
 * minutes. It adds a share action, a reminder alarm or an offer screen depending on the
 * subscription flag, and three web searches opened in an in-app page. The event and channel name
 * arrive through newInstance or set_param and are restored from the fragment's arguments when the
 * system recreates it. onCreateView binds every view and handler, then chains a title search and a
 * detail request that fill the synopsis and genre. onResume creates and shows a banner each time,
 * then hides or shows its container from StaticData.isSubcribed.
 */
package net.bravalin.tv.guide.australia.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Calendar;

import net.bravalin.tv.guide.australia.OfferActivity;
import net.bravalin.tv.guide.australia.PrivacyPolicyActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.ads.MrecBanner;
import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.RDetail;
import net.bravalin.tv.guide.australia.api.data.REvents;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;
import net.bravalin.tv.guide.australia.services.NotifService;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Fragment} subclass.
 */
public class ProgrammeFragment extends Fragment {

    /**
     * The one source for every field and handler. It is null after recreation until onCreateView
     * reads it back from the arguments.
     */
    private Events event;
    /**
     * Read only by the share text and the reminder texts; it is never shown in a view here.
     */
    private String channel_name;
    private Context context;
    private Activity activity;

    private ProgressBar pbLoading, pbTime;
    private TextView txtTitle, txtDescription, txtCategory,
            txtRating, txtTime, txtSubTitle, txtSeason,
            txtEpisode, txtDurations;
    private ImageView imgContent, imgOnAir, imgShare, imgTimer,
            imgGoogle, imgIMDB, imgWikipedia;
    /**
     * Found in onCreateView and read in onResume, which guards against it being null.
     */
    private RelativeLayout banner_container;
    private ApiList api;

    public ProgrammeFragment() {
        // Required empty public constructor
    }

    /**
     * The activity and context are held only by this instance. Unlike the event and channel name,
     * they are not put into the arguments.
     */
    public static ProgrammeFragment newInstance(Activity activity, Context context, Events event, String channel_name) {
        ProgrammeFragment fragment = new ProgrammeFragment();
        fragment.set_param(activity, context, event, channel_name);
        return fragment;
    }

    /**
     * Like the dialog variant, the event and channel name are also kept in the fragment's
     * arguments, which the system hands back when it recreates the fragment.
     */
    public void set_param(Activity activity, Context context, Events event, String channel_name) {
        this.activity = activity;
        this.context = context;
        this.event = event;
        this.channel_name = channel_name;

        Bundle args = new Bundle();
        args.putSerializable("event", event);
        args.putString("channel_name", channel_name);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null event marks a recreated fragment. The host activity, its application context, the
        // event and the channel name are all taken back before any view is filled.
        if (event == null) {
            set_param(getActivity(), getActivity().getApplicationContext(), (Events) getArguments().getSerializable("event"), getArguments().getString("channel_name"));
        }
        View root_view = inflater.inflate(R.layout.fragment_content, container, false);

        banner_container = root_view.findViewById(R.id.banner_container);
        pbLoading = root_view.findViewById(R.id.pbLoading);
        pbTime = root_view.findViewById(R.id.pbTime);
        txtTitle = root_view.findViewById(R.id.txtTitle);
        txtTime = root_view.findViewById(R.id.txtTime);
        txtDurations = root_view.findViewById(R.id.txtDurations);
        txtSubTitle = root_view.findViewById(R.id.txtSubTitle);
        txtDescription = root_view.findViewById(R.id.txtDescription);
        txtEpisode = root_view.findViewById(R.id.txtEpisode);
        txtSeason = root_view.findViewById(R.id.txtSeason);
        txtCategory = root_view.findViewById(R.id.txtCategory);
        txtRating = root_view.findViewById(R.id.txtRating);
        imgContent = root_view.findViewById(R.id.imgContent);
        imgOnAir = root_view.findViewById(R.id.imgOnAir);
        imgShare = root_view.findViewById(R.id.imgShare);
        imgTimer = root_view.findViewById(R.id.imgTimer);
        imgGoogle = root_view.findViewById(R.id.imgGoogle);
        imgIMDB = root_view.findViewById(R.id.imgIMDB);
        imgWikipedia = root_view.findViewById(R.id.imgWikipedia);

        // Builds plain text from the share string resource with the title, channel, start and stop
        // times, the app name and a store link built from this package's name, then lets the user
        // pick a target.
        imgShare.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.common_share_desc,
                    event.getProgramTitle(), channel_name,
                    event.getTimeStart(getActivity()), event.getTimeStop(getActivity()),
                    getString(R.string.app_name),
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getString(R.string.common_share_title)));
        });

        imgTimer.setOnClickListener(v -> {
            // The subscription flag is global state read at click time. Non-subscribers are sent
            // to OfferActivity with "setting" set to true instead of getting a reminder.
            if (StaticData.isSubcribed) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, NotifService.class);
                intent.putExtra("title", getString(R.string.notification_title));
                intent.putExtra("description", getString(R.string.notification_description, event.getTimeStart(getActivity()), event.getProgramTitle()));
                intent.putExtra("bigdescription", getString(R.string.notification_big_description, event.getProgramTitle(), channel_name, event.getTimeStart(getActivity())));
                // Request code 0 means every reminder built here maps to the same PendingIntent,
                // so a new one replaces an earlier pending one; FLAG_UPDATE_CURRENT gives it the
                // new programme's texts.
                PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Starts from the programme's own start, so a programme of a later day rings on
                // that day; hour and minute are then set again from the shown start time.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(event.p_start());
                // Expects getTimeStart to give hour, then a colon, then minutes, with digits only
                // on both sides. For example "20:30" sets the hour to 20 and the minute to 30.
                // Seconds and milliseconds stay as p_start gave them.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(event.getTimeStart(getActivity()).split(":")[0]));
                calendar.set(Calendar.MINUTE, Integer.valueOf(event.getTimeStart(getActivity()).split(":")[1]));
                // A one-shot alarm that wakes the device. On newer platform levels set() is
                // treated as inexact, so delivery can come somewhat after this time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                Toast.makeText(context, getString(R.string.notification_set), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), OfferActivity.class);
                intent.putExtra("setting", true);
                startActivity(intent);
            }
        });

        // The three search buttons differ only in title and address. Each passes the programme
        // title through Uri.encode, so for example "Big Game" becomes "Big%20Game" in the query.
        imgGoogle.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "Google " + getString(R.string.common_search_title));
            intent.putExtra("url", "https://www.google.com/search?q=" + Uri.encode(event.getProgramTitle()));
            startActivity(intent);
        });

        imgIMDB.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "IMDB " + getString(R.string.common_search_title));
            intent.putExtra("url", "http://www.imdb.com/search/title?title=" + Uri.encode(event.getProgramTitle()));
            startActivity(intent);
        });

        imgWikipedia.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
            intent.putExtra("title", "Wikipedia " + getString(R.string.common_search_title));
            intent.putExtra("url", "https://en.wikipedia.org/w/index.php?search=" + Uri.encode(event.getProgramTitle()) + "&title=Special:Search&go=Go");
            startActivity(intent);
        });

        // The bar shows whole minutes elapsed out of the programme's length. For a start of 20:00,
        // a stop of 21:30 and now at 20:45, max is 90 and progress is 45.
        DateTime now = GlobalMethods.getNow();
        DateTime timeStart = event.DateTimeStart();
        DateTime timeStop = event.DateTimeStop();

        Duration durations = new Duration(timeStart, timeStop);
        // This duration is negative before the programme starts and longer than the programme
        // after it ends. ProgressBar clamps the progress into 0..max, so the bar shows empty or
        // full in those cases.
        Duration durationsNow = new Duration(timeStart, now);

        // toStandardMinutes drops partial minutes, so a length of 89 minutes 59 seconds gives a
        // max of 89.
        int max = durations.toStandardMinutes().getMinutes();
        int progress = durationsNow.toStandardMinutes().getMinutes();
        pbTime.setMax(max);
        pbTime.setProgress(progress);

        // The marker follows isOnAir alone and is not derived from the minutes above.
        if (event.isOnAir()) {
            imgOnAir.setVisibility(View.VISIBLE);
        } else {
            imgOnAir.setVisibility(View.GONE);
        }

        Glide.with(context).load(event.getImageUrl())
                .error(R.drawable.no_poster).into(imgContent);
        GlobalMethods.showTextOrHide(txtTitle, event.getProgramTitle());
        GlobalMethods.showTextOrHide(txtTime, event.getTimeStart(getActivity()) + " - " + event.getTimeStop(getActivity()));
        GlobalMethods.showTextOrHide(txtDurations, getString(R.string.common_duration, event.getDuration()));
        GlobalMethods.showTextOrHide(txtRating, event.getParentalRating(), "(", ")");
        GlobalMethods.showTextOrHide(txtSubTitle, event.getEpisodeTitle());
        GlobalMethods.showTextOrHide(txtSeason, event.getSeriesNumber(), "S");
        GlobalMethods.showTextOrHide(txtEpisode, event.getEpisodeNumber(), "Ep.");

        api = ApiClient.getTVApi().create(ApiList.class);
        // As in the dialog fragment, the search reply only gates the detail request and is never
        // read. Both requests use the shared region id from StaticData.
        api.searchEvents(event.getProgramTitle(), "RELEVANCE", "213", "213", 0, 20, StaticData.regionData.getRegionId()).enqueue(new Callback<REvents>() {
            @Override
            public void onResponse(Call<REvents> call, Response<REvents> response) {
                if (response.code() == 200) {
                    api.getDetailEvent(event.getEventId(), "213", "213", StaticData.regionData.getRegionId()).enqueue(new Callback<RDetail>() {
                        @Override
                        public void onResponse(Call<RDetail> call, Response<RDetail> response) {
                            // Hidden before the code check, so a non-200 detail reply leaves the
                            // synopsis and genre as the layout defines them.
                            pbLoading.setVisibility(View.GONE);
                            if (response.code() == 200) {
                                GlobalMethods.showTextOrHide(txtDescription, response.body().getDetailEvents().getShortSynopsis());
                                GlobalMethods.showTextOrHide(txtCategory, response.body().getDetailEvents().getGenre());
                            }
                        }

                        @Override
                        public void onFailure(Call<RDetail> call, Throwable t) {
                            pbLoading.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // A search reply other than 200 stops here without sending a detail request.
                    pbLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<REvents> call, Throwable t) {
                pbLoading.setVisibility(View.GONE);
            }
        });

        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner_container != null) {
            // A new banner object is made and shown on every resume. The subscription check that
            // follows only sets the container's visibility, so after a change of the flag the next
            // resume updates it.
            MrecBanner mrecBanner = new MrecBanner(getActivity(), getContext(), banner_container);
            mrecBanner.show();
            if (StaticData.isSubcribed) {
                banner_container.setVisibility(View.GONE);
            } else {
                banner_container.setVisibility(View.VISIBLE);
            }
        }
    }
}
