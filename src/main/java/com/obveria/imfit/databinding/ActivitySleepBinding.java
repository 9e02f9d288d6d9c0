/*
 * Wraps the inflated sleep-screen layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads lead into bind, which finds 28 child views
 * by ID and passes them with the root to the private constructor; getRoot then hands back that
 * same root. A binding exists only when every lookup succeeded, so all fields are non-null from
 * construction on. A missing view ends bind with a NullPointerException naming its ID, and a root
 * that is not a ConstraintLayout fails the cast in bind.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.SleepDayBarChart;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public final class ActivitySleepBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and read only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlphaTabsIndicator alphaIndicator;

  @NonNull
  public final AlphaTabView alphaTabViewDay;

  @NonNull
  public final AlphaTabView alphaTabViewMonth;

  @NonNull
  public final AlphaTabView alphaTabViewWeek;

  @NonNull
  public final AlphaTabView alphaTabViewYear;

  @NonNull
  public final TextView averageDeepSleepTime;

  @NonNull
  public final TextView averageLightSleepTime;

  @NonNull
  public final MyBarChart barChart;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final TextView deepSleepDuration;

  @NonNull
  public final TextView lightSleepDuration;

  @NonNull
  public final TextView optimalSleepDate;

  @NonNull
  public final TextView optimalSleepTime;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final TextView sleepDateTime;

  @NonNull
  public final SleepDayBarChart sleepDayBarChart;

  @NonNull
  public final TextView sleepDayData;

  @NonNull
  public final TextView sleepDuration;

  @NonNull
  public final CardView sleepQuality;

  @NonNull
  public final LinearLayout sr08Layout;

  @NonNull
  public final CardView todayLayout;

  @NonNull
  public final TextView wakeDuration;

  @NonNull
  public final LinearLayout weekUpLayout;

  @NonNull
  public final TextView worstSeepDate;

  @NonNull
  public final TextView worstSeepTime;

  /**
   * Private, so the only way to build one is through bind, which never passes null; the argument
   * order must match the call in bind position for position, because many parameters share the
   * TextView type and a swap would still compile.
   */
  private ActivitySleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaTabsIndicator alphaIndicator, @NonNull AlphaTabView alphaTabViewDay,
      @NonNull AlphaTabView alphaTabViewMonth, @NonNull AlphaTabView alphaTabViewWeek,
      @NonNull AlphaTabView alphaTabViewYear, @NonNull TextView averageDeepSleepTime,
      @NonNull TextView averageLightSleepTime, @NonNull MyBarChart barChart,
      @NonNull CalendarView calendarView, @NonNull TextView dataPicker,
      @NonNull TextView deepSleepDuration, @NonNull TextView lightSleepDuration,
      @NonNull TextView optimalSleepDate, @NonNull TextView optimalSleepTime,
      @NonNull LinearLayout otherLayout, @NonNull ImageView progress, @NonNull TextView recordDate,
      @NonNull TextView sleepDateTime, @NonNull SleepDayBarChart sleepDayBarChart,
      @NonNull TextView sleepDayData, @NonNull TextView sleepDuration,
      @NonNull CardView sleepQuality, @NonNull LinearLayout sr08Layout,
      @NonNull CardView todayLayout, @NonNull TextView wakeDuration,
      @NonNull LinearLayout weekUpLayout, @NonNull TextView worstSeepDate,
      @NonNull TextView worstSeepTime) {
    this.rootView = rootView;
    this.alphaIndicator = alphaIndicator;
    this.alphaTabViewDay = alphaTabViewDay;
    this.alphaTabViewMonth = alphaTabViewMonth;
    this.alphaTabViewWeek = alphaTabViewWeek;
    this.alphaTabViewYear = alphaTabViewYear;
    this.averageDeepSleepTime = averageDeepSleepTime;
    this.averageLightSleepTime = averageLightSleepTime;
    this.barChart = barChart;
    this.calendarView = calendarView;
    this.dataPicker = dataPicker;
    this.deepSleepDuration = deepSleepDuration;
    this.lightSleepDuration = lightSleepDuration;
    this.optimalSleepDate = optimalSleepDate;
    this.optimalSleepTime = optimalSleepTime;
    this.otherLayout = otherLayout;
    this.progress = progress;
    this.recordDate = recordDate;
    this.sleepDateTime = sleepDateTime;
    this.sleepDayBarChart = sleepDayBarChart;
    this.sleepDayData = sleepDayData;
    this.sleepDuration = sleepDuration;
    this.sleepQuality = sleepQuality;
    this.sr08Layout = sr08Layout;
    this.todayLayout = todayLayout;
    this.wakeDuration = wakeDuration;
    this.weekUpLayout = weekUpLayout;
    this.worstSeepDate = worstSeepDate;
    this.worstSeepTime = worstSeepTime;
  }

  /**
   * Returns the root exactly as it was passed to bind, typed as ConstraintLayout because bind cast
   * it to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * build layout params from; the three-argument form is needed when a container is known.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true needs a non-null parent, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new layout, and bind needs the layout's own root; parent is still passed so
    // the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    // Adding the view by hand after inflation attaches it just as inflating attached would, while
    // the returned view stays the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from the sleep layout, as long as rootView is that
   * layout's top-level view.
   */
  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing. For example, with no calendarView in the tree the first eight lookups succeed,
    // the ninth sets id to R.id.calendarView and gets null, and the break leaves id at that value
    // for the message below.
    missingId: {
      id = R.id.alphaIndicator;
      // findChildViewById searches only the root's children and their descendants, never the root
      // itself, and finds nothing if the root is not a ViewGroup. Its result is cast to the
      // declared type, so a view with this ID but another class throws ClassCastException here.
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

      id = R.id.averageDeepSleepTime;
      TextView averageDeepSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (averageDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.averageLightSleepTime;
      TextView averageLightSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (averageLightSleepTime == null) {
        break missingId;
      }

      id = R.id.barChart;
      MyBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dataPicker;
      TextView dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.deepSleepDuration;
      TextView deepSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (deepSleepDuration == null) {
        break missingId;
      }

      id = R.id.lightSleepDuration;
      TextView lightSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (lightSleepDuration == null) {
        break missingId;
      }

      id = R.id.optimalSleepDate;
      TextView optimalSleepDate = ViewBindings.findChildViewById(rootView, id);
      if (optimalSleepDate == null) {
        break missingId;
      }

      id = R.id.optimalSleepTime;
      TextView optimalSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (optimalSleepTime == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      // Checks stop at the first missing ID: if progress and an earlier view such as dataPicker
      // were both absent, only dataPicker is reported, and progress surfaces only once dataPicker
      // is present again.
      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recordDate;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.sleepDateTime;
      TextView sleepDateTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepDateTime == null) {
        break missingId;
      }

      id = R.id.sleepDayBarChart;
      SleepDayBarChart sleepDayBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepDayBarChart == null) {
        break missingId;
      }

      id = R.id.sleepDayData;
      TextView sleepDayData = ViewBindings.findChildViewById(rootView, id);
      if (sleepDayData == null) {
        break missingId;
      }

      id = R.id.sleepDuration;
      TextView sleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (sleepDuration == null) {
        break missingId;
      }

      id = R.id.sleepQuality;
      CardView sleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (sleepQuality == null) {
        break missingId;
      }

      id = R.id.sr08Layout;
      LinearLayout sr08Layout = ViewBindings.findChildViewById(rootView, id);
      if (sr08Layout == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      CardView todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.wakeDuration;
      TextView wakeDuration = ViewBindings.findChildViewById(rootView, id);
      if (wakeDuration == null) {
        break missingId;
      }

      id = R.id.weekUpLayout;
      LinearLayout weekUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekUpLayout == null) {
        break missingId;
      }

      id = R.id.worstSeepDate;
      TextView worstSeepDate = ViewBindings.findChildViewById(rootView, id);
      if (worstSeepDate == null) {
        break missingId;
      }

      // The last check; getting past it means all 28 lookups found their view.
      id = R.id.worstSeepTime;
      TextView worstSeepTime = ViewBindings.findChildViewById(rootView, id);
      if (worstSeepTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivitySleepBinding((ConstraintLayout) rootView, alphaIndicator, alphaTabViewDay,
          alphaTabViewMonth, alphaTabViewWeek, alphaTabViewYear, averageDeepSleepTime,
          averageLightSleepTime, barChart, calendarView, dataPicker, deepSleepDuration,
          lightSleepDuration, optimalSleepDate, optimalSleepTime, otherLayout, progress, recordDate,
          sleepDateTime, sleepDayBarChart, sleepDayData, sleepDuration, sleepQuality, sr08Layout,
          todayLayout, wakeDuration, weekUpLayout, worstSeepDate, worstSeepTime);
    }
    // Gives the full "package:id/entry" form, e.g. "com.obveria.imfit:id/barChart" when barChart
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
