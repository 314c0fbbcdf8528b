/*
 * Shows one programme's details in a compact view. Fixed fields are filled at once from the Events
 * object, the channel name comes from Realm, and two chained Retrofit requests then add the
 * synopsis and genre. newInstance or set_param attaches the event, activity and context.
 * onCreateView restores them from the arguments when the system recreated the fragment, opens
 * Realm, binds the views and starts the requests. onDestroyView closes the Realm instance opened
 * there. The loading bar is hidden at the end of every request path, whether it succeeds, returns
 * another code or fails.
 */
package net.bravalin.tv.guide.australia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import io.realm.Realm;

import net.bravalin.tv.guide.australia.ProgrammeListActivity;
import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.data.Channel;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.RDetail;
import net.bravalin.tv.guide.australia.api.data.REvents;
import net.bravalin.tv.guide.australia.data.StaticData;
import net.bravalin.tv.guide.australia.plugin.GlobalMethods;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A {@link Fragment} subclass.
 */
public class ProgrammeDialogFragment extends Fragment {

    /**
     * Set through set_param, and kept in the fragment's arguments too, from which a fragment the
     * system recreates with the empty constructor takes it back.
     */
    private Events event;
    /**
     * Used to bind the Glide image load. Null after the system recreates the fragment until
     * onCreateView restores it.
     */
    private Context context;
    /**
     * Starts ProgrammeListActivity and formats the event's start and stop times, so it must be set
     * before any view is filled.
     */
    private Activity activity;
    private ProgressBar pbLoading;
    private TextView txtTitle, txtDescription, txtCategory,
            txtRating, txtChannel, txtTime,
            txtSeason, txtEpisode,
            txtSubTitle, txtDurations;
    private ImageView imgContent;
    /**
     * Built in onCreateView and reused by the search callback to send the second, detail request.
     */
    private ApiList api;
    private Realm realm;


    public ProgrammeDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches the event, host activity and context; a fragment the system recreates gets them
     * back in onCreateView.
     */
    public static ProgrammeDialogFragment newInstance(Activity activity, Context context, Events event) {
        ProgrammeDialogFragment fragment = new ProgrammeDialogFragment();
        fragment.set_param(activity, context, event);
        return fragment;
    }

    /**
     * Keeps direct references for this instance and replaces any earlier arguments with a new
     * Bundle that holds only the event. The activity and context are not saved, so after
     * recreation they come from the new host instead.
     */
    public void set_param(Activity activity, Context context, Events event) {
        this.activity = activity;
        this.context = context;
        this.event = event;

        Bundle args = new Bundle();
        args.putSerializable("event", event);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null event means the fragment came through the empty constructor. The host activity,
        // its application context and the saved event are taken back here, which needs both
        // getActivity() and getArguments() to be non-null.
        if (event == null) {
            set_param(getActivity(), getActivity().getApplicationContext(), (Events) getArguments().getSerializable("event"));
        }
        // Opened with the view and closed in onDestroyView, after which the channel it found is
        // no longer read.
        realm = Realm.getDefaultInstance();
        View root_view = inflater.inflate(R.layout.fragment_programme_dialog, container, false);
        pbLoading = root_view.findViewById(R.id.pbLoading);
        txtTitle = root_view.findViewById(R.id.txtTitle);
        txtTime = root_view.findViewById(R.id.txtTime);
        txtDurations = root_view.findViewById(R.id.txtDurations);
        txtSubTitle = root_view.findViewById(R.id.txtSubTitle);
        txtDescription = root_view.findViewById(R.id.txtDescription);
        txtCategory = root_view.findViewById(R.id.txtCategory);
        txtRating = root_view.findViewById(R.id.txtRating);
        txtChannel = root_view.findViewById(R.id.txtChannel);
        imgContent = root_view.findViewById(R.id.imgContent);
        txtEpisode = root_view.findViewById(R.id.txtEpisode);
        txtSeason = root_view.findViewById(R.id.txtSeason);

        // findFirst gives null when no stored Channel has the event's channel id. Otherwise it
        // gives a Realm-managed object that can be read only while realm stays open.
        final Channel channel = realm.where(Channel.class).equalTo("id", event.getChannelId()).findFirst();
        if (channel != null) {
            txtChannel.setText(channel.getName());
        } else {
            txtChannel.setVisibility(View.GONE);
        }
        // Opens the channel's programme list, passing its name, the getHq value of its image and
        // its tag as "channel_id".
        txtChannel.setOnClickListener(v -> {
            Intent i = new Intent(activity, ProgrammeListActivity.class);
            i.putExtra("channel_name", channel.getName());
            i.putExtra("channel_image", channel.getChannelImage().getHq());
            i.putExtra("channel_id", channel.getChannelTag());
            activity.startActivity(i);
        });

        GlobalMethods.showTextOrHide(txtTitle, event.getProgramTitle());
        // Both times are formatted through activity, which set_param has assigned by this point on
        // either creation path.
        GlobalMethods.showTextOrHide(txtTime, event.getTimeStart(activity) + " - " + event.getTimeStop(activity));
        GlobalMethods.showTextOrHide(txtDurations, getString(R.string.common_duration, event.getDuration()));
        GlobalMethods.showTextOrHide(txtSubTitle, event.getEpisodeTitle());
        GlobalMethods.showTextOrHide(txtSeason, event.getSeriesNumber(), "S");
        GlobalMethods.showTextOrHide(txtEpisode, event.getEpisodeNumber(), "Ep.");
        GlobalMethods.showTextOrHide(txtRating, event.getParentalRating(), "(", ")");

        // On a load error Glide puts the no_poster drawable into imgContent instead of the event's
        // image.
        Glide.with(context).load(event.getImageUrl())
                .error(R.drawable.no_poster).into(imgContent);

        api = ApiClient.getTVApi().create(ApiList.class);
        // The search by programme title only gates the detail request; its body is never read. The
        // detail request is keyed by the event's own id. Both requests read the region id from the
        // shared StaticData.regionData.
        api.searchEvents(event.getProgramTitle(), "RELEVANCE", "213", "213", 0, 20, StaticData.regionData.getRegionId()).enqueue(new Callback<REvents>() {
            @Override
            public void onResponse(Call<REvents> call, Response<REvents> response) {
                if (response.code() == 200) {
                    api.getDetailEvent(event.getEventId(), "213", "213", StaticData.regionData.getRegionId()).enqueue(new Callback<RDetail>() {
                        @Override
                        public void onResponse(Call<RDetail> call, Response<RDetail> response) {
                            // The bar is hidden before the code is checked. A non-200 detail reply
                            // therefore leaves description and category as the layout defines
                            // them.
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
                    // A search reply other than 200 ends the chain, and no detail request is sent.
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
    public void onDestroyView() {
        super.onDestroyView();
        // After this the Realm-managed channel captured by the txtChannel listener may no longer
        // be read.
        realm.close();
    }

}
