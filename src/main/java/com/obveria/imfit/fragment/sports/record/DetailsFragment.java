/*
 * Shows a recorded workout as a list of charts: a speed line chart and an altitude line chart
 * built from stored track points. On view creation initData loads every point for the session
 * timestamp, keeps those whose startTime matches, fills speedList and altitudeList, and computes
 * average and maximum speed plus highest and lowest altitude as strings. generateDataLine copies
 * one of the two lists into a styled data set, and ChartDataAdapter hands each ChartItem to the
 * ListView. While resumed, a Bluetooth sync of type SMUU_DATA_SEND_46 reruns initData so the
 * charts reflect newly stored points.
 */
package com.obveria.imfit.fragment.sports.record;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.obveria.imfit.R;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.chartitems.ChartItem;
import com.obveria.imfit.view.chartitems.LineChartItem;
import com.obveria.imfit.view.chartitems.PieChartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailsFragment extends Fragment {
    //Screen components
    private ListView mListView;

    /**
     * Session header read from the "sndEn" argument; initData reads its timestamp and startTime,
     * so it must be non-null before the view is created.
     */
    private SportsNumDataEn sportsNumDataEn = null;
    /**
     * Chart points with x = sportsTime and y = speed (or altitude below), refilled on every
     * initData call and then copied out by generateDataLine.
     */
    private ArrayList<Entry> speedList = new ArrayList<>();
    private ArrayList<Entry> altitudeList = new ArrayList<>();

    /**
     * The Bundle is expected to carry a Serializable SportsNumDataEn under the key "sndEn", which
     * onCreate reads back.
     */
    public static DetailsFragment newInstance(Bundle param1) {
        DetailsFragment fragment = new DetailsFragment();
        fragment.setArguments(param1);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sportsNumDataEn = (SportsNumDataEn) getArguments().getSerializable("sndEn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // initView must run first because initData ends by setting the adapter on mListView.
        initView(view);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The shared manager calls back on every sync message; only SMUU_DATA_SEND_46 triggers a
        // reload, and the getActivity check matters because initData needs the activity for its
        // database and chart contexts.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, content) -> {
            LogUtils.d("gy","DetailsFragment updataGets type: " + type);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46) && getActivity() != null) {
                initData();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Replacing the listener with a no-op keeps sync messages from rebuilding charts while the
        // fragment is paused.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, content) -> { });
    }

    private void initView(View view) {
        mListView = view.findViewById(R.id.listView);
    }
    private void initData() {
        // Clearing first keeps a reload from appending the same points a second time.
        speedList.clear();
        altitudeList.clear();
        float speedMax = 0;
        float speedTotal = 0;
        int matchedCount = 0;
        float altitudeMax = 0;
        float altitudeMin = 0;
        // The query is by session timestamp; the startTime comparison below narrows it to this
        // session's points.
        List<SportsMoveDataEn> allSportsData = new SQLiteUtil(getActivity().getApplicationContext()).getAllSportsData(sportsNumDataEn.timestamp);
        LogUtils.d("gy", "allSportsData.size :" +allSportsData.size());
        if (allSportsData.size() > 0) {
            for (SportsMoveDataEn sme : allSportsData) {
                if (sportsNumDataEn.startTime.equals(sme.startTime)) {
                    // Each matched point must have a numeric speed string, or parseFloat throws; a
                    // null altitude is counted as 0.
                    float speed = Float.parseFloat(sme.speed);
                    float altitude = 0;
                    if (sme.altitude != null) {
                        altitude = Float.parseFloat(sme.altitude);
                    }

                    // Example: matched speeds 3 and 5 give speedTotal 8, matchedCount 2, and an
                    // average of 4.00 in the summary strings.
                    speedTotal += speed;
                    matchedCount++;
                    // Zero stands for "not set yet", so the first matched sample seeds the
                    // maximum.
                    if (speedMax == 0 || speedMax < speed) {
                        speedMax = speed;
                    }

                    if (altitudeMax == 0 || altitudeMax < altitude) {
                        altitudeMax = altitude;
                    }

                    // Zero is also the unset marker here; example: altitudes 12, 0, 8 end with
                    // altitudeMin 8, since after 0 the test lets 8 replace it.
                    if (altitudeMin == 0 || altitudeMin > altitude) {
                        altitudeMin = altitude;
                    }
                    // Speed is parsed again from the same string to give the y value; sportsTime
                    // must also be numeric to serve as the x value.
                    speedList.add(new Entry(Float.valueOf(sme.sportsTime), Float.valueOf(sme.speed)));
                    altitudeList.add(new Entry(Float.valueOf(sme.sportsTime), altitude));
                }
            }
        }

        // Order is average speed, max speed, max altitude, min altitude; Locale.ENGLISH keeps a
        // dot as the decimal mark, and "%.0f" rounds altitude, so 12.6 shows as 13.
        String[] averageSpeedArray = new String[] {
                String.format(Locale.ENGLISH, "%.2f", matchedCount > 0 ? speedTotal / matchedCount : 0f),
                String.format(Locale.ENGLISH, "%.2f", speedMax),
                String.format(Locale.ENGLISH, "%.0f", altitudeMax),
                String.format(Locale.ENGLISH, "%.0f", altitudeMin),
        };

        ArrayList<ChartItem> list = new ArrayList<>();

        // Produces two line chart items, index 0 for speed and index 1 for altitude; the index
        // also goes to LineChartItem together with the summary strings.
        for(int i = 0; i < 2; i++) {
            if (i == 2) {
                list.add(new PieChartItem(generateDataPie(), getActivity().getApplicationContext()));
            } else {
                LineData lineData = generateDataLine(i);
                list.add(new LineChartItem(lineData, getActivity().getApplicationContext(), i, averageSpeedArray));
            }

        }

        // A new adapter is built on every reload, so the ListView always shows the freshly
        // computed lists.
        ChartDataAdapter cda = new ChartDataAdapter(getActivity().getApplicationContext(), list);
        mListView.setAdapter(cda);
    }


    /**
     * Wraps the ChartItem list; each item draws its own row, reusing convertView when the ListView
     * recycles one of the same type.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            // The returned type must lie in 0..1 to match getViewTypeCount, or ListView recycling
            // would be handed an out-of-range type.
            return ci != null ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2; // we have 2 different item-types
        }
    }

    /** builds the speed (0) or altitude (1) line chart data with one DataSet */
    private LineData generateDataLine(int cnt) {

        // Copying into a fresh list means the next initData clear of speedList or altitudeList
        // leaves entries already handed to an earlier chart unchanged.
        ArrayList<Entry> e1 = new ArrayList<Entry>();

        if (cnt == 0) {
            for (Entry entry : speedList) {
                e1.add(entry);
            }
        } else if (cnt == 1) {
            for (Entry entry : altitudeList) {
                e1.add(entry);
            }
        }

        // The data set has no label; of the two setLineWidth calls, the later value 1.8f is the
        // one in effect.
        LineDataSet d1 = new LineDataSet(e1, null);
        d1.setLineWidth(2.5f);
        d1.setDrawCircles(false);
        d1.setDrawCircleHole(false);
        d1.setMode(LineDataSet.Mode.LINEAR);
        d1.setDrawValues(false);
        d1.setFormLineDashEffect(new DashPathEffect(new float[] { 10f, 5f }, 0f));
        d1.setDrawFilled(true);

        d1.setFormSize(15.f);
        d1.setLineWidth(1.8f);
        d1.setCircleRadius(4f);
        d1.setDrawHorizontalHighlightIndicator(false);
        // Line, highlight and fill share one color per chart: orange for speed, light sky blue for
        // altitude.
        if (cnt == 0) {
            d1.setColor(getActivity().getColor(R.color.orange));
            d1.setHighLightColor(getActivity().getColor(R.color.orange));
            d1.setFillColor(getActivity().getColor(R.color.orange));
        } else if (cnt == 1) {
            d1.setColor(getActivity().getColor(R.color.lightskyblue));
            d1.setHighLightColor(getActivity().getColor(R.color.lightskyblue));
            d1.setFillColor(getActivity().getColor(R.color.lightskyblue));
        }


        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d1);

        return new LineData(sets);
    }

    /** generates a random ChartData object with just one DataSet */
    private PieData generateDataPie() {

        // Builds four slices labelled Quarter 1 to Quarter 4, each a random value in [30, 100)
        // from Math.random.
        int cnt = 4;

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < cnt; i++) {
            entries.add(new PieEntry((float) ((Math.random() * 70) + 30), "Quarter " + (i+1)));
        }

        PieDataSet d = new PieDataSet(entries, "");

        // space between slices
        d.setSliceSpace(2f);
        d.setColors(ColorTemplate.VORDIPLOM_COLORS);

        return new PieData(d);
    }

}
