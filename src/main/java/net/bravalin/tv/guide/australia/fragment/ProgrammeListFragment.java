/*
 * Shows one channel's programmes for one day as a scrolling list. The factory stores the date,
 * channel and host references, and onCreateView builds the list and asks the TV API for that day's
 * events in the current region. The list and its adapter share one ArrayList, so rows appear only
 * after the callback adds to it and notifies the adapter. A non-200 answer or a failed call closes
 * the host activity.
 */
package net.bravalin.tv.guide.australia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.bravalin.tv.guide.australia.R;
import net.bravalin.tv.guide.australia.adapter.ProgrammeAdapter;
import net.bravalin.tv.guide.australia.api.ApiClient;
import net.bravalin.tv.guide.australia.api.ApiList;
import net.bravalin.tv.guide.australia.api.data.Events;
import net.bravalin.tv.guide.australia.api.data.REvents;
import net.bravalin.tv.guide.australia.data.AbstractData;
import net.bravalin.tv.guide.australia.data.StaticData;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgrammeListFragment extends Fragment {
    private RecyclerView recyclerView;
    private ProgrammeAdapter pAdapter;
    /**
     * This is the same list object handed to the adapter. It is filled only by the API callback,
     * and each item is an AbstractData that wraps one event.
     */
    private ArrayList data;
    private DateTime date;
    private String channel_id;
    private Activity activity;
    private Context context;

    public ProgrammeListFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory, not the constructor. The date, channel and host references are set here,
     * and onCreateView relies on them.
     */
    public static ProgrammeListFragment newInstance(Activity activity,Context context,DateTime date, String channel_id) {
        ProgrammeListFragment fragment = new ProgrammeListFragment();
        fragment.set_param(activity,context,date,channel_id);
        return fragment;
    }

    /**
     * Date and channel are also kept in the fragment's arguments, which the system hands back when
     * it recreates the fragment through the empty constructor.
     */
    public void set_param(Activity activity,Context context,DateTime date, String channel_id){
        this.date = date;
        this.channel_id = channel_id;

        this.activity = activity;
        this.context = context;

        Bundle args = new Bundle();
        // Joda's DateTime is Serializable, so the date goes into the bundle whole, along with its
        // zone.
        args.putSerializable("date", date);
        args.putString("channel_id", channel_id);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null date means the system rebuilt the fragment through the empty constructor instead
        // of newInstance. The fields are then restored from the arguments and the host activity.
        if (date == null) {
            set_param(getActivity(), getActivity().getApplicationContext(), (DateTime) getArguments().getSerializable("date"), getArguments().getString("channel_id"));
        }
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_programme, container, false);

        final RelativeLayout customProgressDialog = v.findViewById(R.id.customProgressDialog);

        recyclerView = v.findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<AbstractData>();

        // The adapter keeps this list, so events added later in the callback appear once
        // notifyDataSetChanged runs.
        pAdapter = new ProgrammeAdapter(activity,data);
        recyclerView.setAdapter(pAdapter);

        // The request window is the whole calendar day of date in date's own zone: the millis of
        // 00:00:00.000 through 23:59:59.999 of that day.
        ApiClient.getTVApi().create(ApiList.class).
                getProgrammeDate(
                        channel_id,
                        "213",
                        "213",
                        date.withTime(0, 0, 0, 0).getMillis(),
                        date.withTime(23, 59, 59, 999).getMillis(),
                        StaticData.regionData.getRegionId())
                .enqueue(new Callback<REvents>() {
            @Override
            public void onResponse(Call<REvents> call, Response<REvents> response) {
                // Only HTTP 200 fills the list. Any other code is handled the same way as a
                // network failure.
                if(response.code() == 200) {
                    customProgressDialog.setVisibility(View.GONE);
                    int position = 0;
                    int i = 0;
                    for (Events event : response.body().getEvents()) {
                        // There is no break, so when several events are on air the last one wins.
                        // When none is on air, the list starts at row 0.
                        if(event.isOnAir()){
                            position = i;
                        }

                        AbstractData abstractData = new AbstractData();
                        abstractData.data_type = AbstractData.type.PROGRAMME;
                        abstractData.event = event;
                        // The event's index in the answer equals its row index, because data
                        // starts empty on every onCreateView.
                        abstractData.position = i;
                        data.add(abstractData);
                        i++;
                    }
                    recyclerView.scrollToPosition(position);
                    pAdapter.notifyDataSetChanged();
                } else {
                    // Both failure paths end the host activity, so the screen closes instead of
                    // showing an empty list.
                    Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<REvents> call, Throwable t) {
                Toast.makeText(context,"error",Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });

        return v;
    }

}
