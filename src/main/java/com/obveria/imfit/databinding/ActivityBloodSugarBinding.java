/*
 * Turns the activity_blood_sugar layout into one object with a typed reference to each required
 * widget. Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * child by id in a fixed order. It either throws a NullPointerException naming the first absent id
 * or passes every found view to the private constructor. The result keeps the root, returned by
 * getRoot, plus one public final field per child, and each call makes a fresh instance tied to one
 * view tree with nothing shared between instances.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.NoSwipeViewPager;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public final class ActivityBloodSugarBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is typed RelativeLayout because bind casts the view it
     * receives to that class, so binding a view of any other class fails with a ClassCastException
     * before the constructor runs.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is final and assigned once in the constructor. bind calls the
     * constructor only after each lookup has returned non-null, so a live instance never holds a
     * null field.
     */
    @NonNull
    public final AlphaTabsIndicator alphaIndicator;

    /**
     * The day, month, week and year tab views each need their own id in the layout. bind checks
     * them in the order day, month, week, year, so when several are missing the error names the
     * day tab.
     */
    @NonNull
    public final AlphaTabView alphaTabViewDay;

    @NonNull
    public final AlphaTabView alphaTabViewMonth;

    @NonNull
    public final AlphaTabView alphaTabViewWeek;

    @NonNull
    public final AlphaTabView alphaTabViewYear;

    /**
     * Typed as the app's MyBarChart, so the view under this id must be that class.
     * ViewBindings.findChildViewById is generic, and a view of another class under the id causes a
     * ClassCastException at the assignment in bind rather than a null result.
     */
    @NonNull
    public final MyBarChart barChart;

    @NonNull
    public final TextView bloodSugarCount;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final RelativeLayout chartLayout;

    @NonNull
    public final LinearLayout countLayout;

    @NonNull
    public final CardView createModeCard;

    @NonNull
    public final TextView currentState;

    @NonNull
    public final RelativeLayout dataLayout;

    @NonNull
    public final TextView dataPicker;

    @NonNull
    public final TextView desc1;

    @NonNull
    public final TextView desc2;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TableRow labelLayout;

    /**
     * The line and scatter charts come from the MPAndroidChart library and are held like any other
     * field; the binding sets no data, visibility or listeners on any view it holds.
     */
    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final RelativeLayout loadingDataLayout;

    @NonNull
    public final Button measure;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScatterChart scatterChart;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final ImageView setting2;

    @NonNull
    public final TextView state;

    @NonNull
    public final NoSwipeViewPager viewPager;

    /**
     * Private so instances come only from bind, which has already confirmed every argument is
     * non-null; the constructor itself performs no checks.
     */
    private ActivityBloodSugarBinding(@NonNull RelativeLayout rootView,
            @NonNull AlphaTabsIndicator alphaIndicator, @NonNull AlphaTabView alphaTabViewDay,
            @NonNull AlphaTabView alphaTabViewMonth, @NonNull AlphaTabView alphaTabViewWeek,
            @NonNull AlphaTabView alphaTabViewYear, @NonNull MyBarChart barChart,
            @NonNull TextView bloodSugarCount, @NonNull CalendarView calendarView,
            @NonNull CardView cardView, @NonNull RelativeLayout chartLayout,
            @NonNull LinearLayout countLayout, @NonNull CardView createModeCard,
            @NonNull TextView currentState, @NonNull RelativeLayout dataLayout,
            @NonNull TextView dataPicker, @NonNull TextView desc1, @NonNull TextView desc2,
            @NonNull TextView descView, @NonNull TableRow labelLayout, @NonNull LineChart lineChart,
            @NonNull RelativeLayout loadingDataLayout, @NonNull Button measure,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
            @NonNull ScatterChart scatterChart, @NonNull ImageView setting,
            @NonNull ImageView setting2, @NonNull TextView state,
            @NonNull NoSwipeViewPager viewPager) {
        this.rootView = rootView;
        this.alphaIndicator = alphaIndicator;
        this.alphaTabViewDay = alphaTabViewDay;
        this.alphaTabViewMonth = alphaTabViewMonth;
        this.alphaTabViewWeek = alphaTabViewWeek;
        this.alphaTabViewYear = alphaTabViewYear;
        this.barChart = barChart;
        this.bloodSugarCount = bloodSugarCount;
        this.calendarView = calendarView;
        this.cardView = cardView;
        this.chartLayout = chartLayout;
        this.countLayout = countLayout;
        this.createModeCard = createModeCard;
        this.currentState = currentState;
        this.dataLayout = dataLayout;
        this.dataPicker = dataPicker;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.descView = descView;
        this.labelLayout = labelLayout;
        this.lineChart = lineChart;
        this.loadingDataLayout = loadingDataLayout;
        this.measure = measure;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.scatterChart = scatterChart;
        this.setting = setting;
        this.setting2 = setting2;
        this.state = state;
        this.viewPager = viewPager;
    }

    /**
     * Returns the exact view passed to bind, so every view held in the fields is a descendant of
     * this root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the returned root is detached.
     */
    @NonNull
    public static ActivityBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater so it can build layout parameters from it, but with
     * attachToRoot false, so it returns the layout's own root instead of the parent. Attaching
     * happens afterwards through addView, and only when attachToParent is true.
     */
    @NonNull
    public static ActivityBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blood_sugar, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps root pointing at the layout's top view, which
            // bind needs for its cast and its lookups.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required child by id beneath rootView, one at a time in the order listed. For
     * example, if the layout lacked calendarView but had the seven ids checked before it, lookups
     * stop there and the exception names calendarView; later missing ids are not reported in the
     * same pass.
     */
    @NonNull
    public static ActivityBloodSugarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block lets any failed lookup skip the constructor call with a single break
        // and fall through to the throw below.
        missingId: {
            // id is updated before every lookup so that, after a break, it still holds the id that
            // failed.
            id = R.id.alphaIndicator;
            AlphaTabsIndicator alphaIndicator = ViewBindings.findChildViewById(rootView, id);
            if (alphaIndicator == null) {
                break missingId;
            }

            id = R.id.alphaTabViewDay;
            AlphaTabView alphaTabViewDay = ViewBindings.findChildViewById(rootView, id);
            if (alphaTabViewDay == null) {
                break missingId;
            }

            id = R.id.alphaTabViewMonth;
            AlphaTabView alphaTabViewMonth = ViewBindings.findChildViewById(rootView, id);
            if (alphaTabViewMonth == null) {
                break missingId;
            }

            id = R.id.alphaTabViewWeek;
            AlphaTabView alphaTabViewWeek = ViewBindings.findChildViewById(rootView, id);
            if (alphaTabViewWeek == null) {
                break missingId;
            }

            id = R.id.alphaTabViewYear;
            AlphaTabView alphaTabViewYear = ViewBindings.findChildViewById(rootView, id);
            if (alphaTabViewYear == null) {
                break missingId;
            }

            id = R.id.barChart;
            MyBarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            id = R.id.bloodSugarCount;
            TextView bloodSugarCount = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarCount == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.chartLayout;
            RelativeLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.countLayout;
            LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.createModeCard;
            CardView createModeCard = ViewBindings.findChildViewById(rootView, id);
            if (createModeCard == null) {
                break missingId;
            }

            id = R.id.currentState;
            TextView currentState = ViewBindings.findChildViewById(rootView, id);
            if (currentState == null) {
                break missingId;
            }

            id = R.id.dataLayout;
            RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.dataPicker;
            TextView dataPicker = ViewBindings.findChildViewById(rootView, id);
            if (dataPicker == null) {
                break missingId;
            }

            id = R.id.desc1;
            TextView desc1 = ViewBindings.findChildViewById(rootView, id);
            if (desc1 == null) {
                break missingId;
            }

            id = R.id.desc2;
            TextView desc2 = ViewBindings.findChildViewById(rootView, id);
            if (desc2 == null) {
                break missingId;
            }

            id = R.id.descView;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            // The resource entry is label_layout while the field is labelLayout, so a missing-view
            // message for this row shows label_layout.
            id = R.id.label_layout;
            TableRow labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.lineChart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.loadingDataLayout;
            RelativeLayout loadingDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingDataLayout == null) {
                break missingId;
            }

            id = R.id.measure;
            Button measure = ViewBindings.findChildViewById(rootView, id);
            if (measure == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scatterChart;
            ScatterChart scatterChart = ViewBindings.findChildViewById(rootView, id);
            if (scatterChart == null) {
                break missingId;
            }

            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.setting2;
            ImageView setting2 = ViewBindings.findChildViewById(rootView, id);
            if (setting2 == null) {
                break missingId;
            }

            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.viewPager;
            NoSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root itself to be a
            // RelativeLayout.
            return new ActivityBloodSugarBinding((RelativeLayout) rootView, alphaIndicator,
                    alphaTabViewDay, alphaTabViewMonth, alphaTabViewWeek, alphaTabViewYear, barChart,
                    bloodSugarCount, calendarView, cardView, chartLayout, countLayout,
                    createModeCard, currentState, dataLayout, dataPicker, desc1, desc2, descView,
                    labelLayout, lineChart, loadingDataLayout, measure, progressBar, recyclerView,
                    scatterChart, setting, setting2, state, viewPager);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // layout id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull result of bind and of both
        // inflate overloads. Binding a layout that lacks any of these ids therefore fails at bind
        // time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
