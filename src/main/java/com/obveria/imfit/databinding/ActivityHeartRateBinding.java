/*
 * Binds the activity_heart_rate layout to one object whose final fields reference its twenty-four
 * required child views, among them an AlphaTabsIndicator with four AlphaTabView tabs, two
 * LineCharts, a CalendarView, a Button and several TextView and MyTextView labels. Callers either
 * inflate the layout with one of the two inflate overloads or pass an existing tree to bind, and
 * both paths end in bind. bind looks each id up in the order the fields are declared and, at the
 * first one it cannot find, throws a NullPointerException naming that resource instead of
 * returning a binding. The root must be a ConstraintLayout, because bind casts it.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

/**
 * The class is final and its constructor private, so every instance passes through bind and all
 * twenty-four view fields are non-null once it exists.
 */
public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up separately from the four tab views; bind only checks that each one is present and
   * does not connect them to this indicator.
   */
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
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final LinearLayout dynamicHeartRate;

  @NonNull
  public final MyTextView dynamicHeartRateTitle;

  @NonNull
  public final TextView dynamicNumMinute;

  @NonNull
  public final TextView heartRateCount;

  @NonNull
  public final TextView highestHeartRate;

  @NonNull
  public final TextView highestHeartRateUnit;

  @NonNull
  public final LineChart lineChart;

  /**
   * Bound from R.id.lineChart2, apart from lineChart above; both are required, so a layout holding
   * only one chart fails in bind.
   */
  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final TextView lowestHeartRate;

  @NonNull
  public final TextView lowestHeartRateUnit;

  @NonNull
  public final Button measure;

  @NonNull
  public final TextView recordDate;

  @NonNull
  public final LinearLayout staticHeartRate;

  @NonNull
  public final MyTextView staticHeartRateTitle;

  @NonNull
  public final TextView staticNumMinute;

  @NonNull
  public final ImageView xin;

  /**
   * Parameters follow the lookup order in bind; many share the TextView or LinearLayout type, so
   * the compiler cannot catch two swapped arguments.
   */
  private ActivityHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaTabsIndicator alphaIndicator, @NonNull AlphaTabView alphaTabViewDay,
      @NonNull AlphaTabView alphaTabViewMonth, @NonNull AlphaTabView alphaTabViewWeek,
      @NonNull AlphaTabView alphaTabViewYear, @NonNull CalendarView calendarView,
      @NonNull LinearLayout countLayout, @NonNull TextView dataPicker,
      @NonNull LinearLayout dynamicHeartRate, @NonNull MyTextView dynamicHeartRateTitle,
      @NonNull TextView dynamicNumMinute, @NonNull TextView heartRateCount,
      @NonNull TextView highestHeartRate, @NonNull TextView highestHeartRateUnit,
      @NonNull LineChart lineChart, @NonNull LineChart lineChart2,
      @NonNull TextView lowestHeartRate, @NonNull TextView lowestHeartRateUnit,
      @NonNull Button measure, @NonNull TextView recordDate,
      @NonNull LinearLayout staticHeartRate, @NonNull MyTextView staticHeartRateTitle,
      @NonNull TextView staticNumMinute, @NonNull ImageView xin) {
    this.rootView = rootView;
    this.alphaIndicator = alphaIndicator;
    this.alphaTabViewDay = alphaTabViewDay;
    this.alphaTabViewMonth = alphaTabViewMonth;
    this.alphaTabViewWeek = alphaTabViewWeek;
    this.alphaTabViewYear = alphaTabViewYear;
    this.calendarView = calendarView;
    this.countLayout = countLayout;
    this.dataPicker = dataPicker;
    this.dynamicHeartRate = dynamicHeartRate;
    this.dynamicHeartRateTitle = dynamicHeartRateTitle;
    this.dynamicNumMinute = dynamicNumMinute;
    this.heartRateCount = heartRateCount;
    this.highestHeartRate = highestHeartRate;
    this.highestHeartRateUnit = highestHeartRateUnit;
    this.lineChart = lineChart;
    this.lineChart2 = lineChart2;
    this.lowestHeartRate = lowestHeartRate;
    this.lowestHeartRateUnit = lowestHeartRateUnit;
    this.measure = measure;
    this.recordDate = recordDate;
    this.staticHeartRate = staticHeartRate;
    this.staticHeartRateTitle = staticHeartRateTitle;
    this.staticNumMinute = staticNumMinute;
    this.xin = xin;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, as long as every required id is present with the expected
   * view type.
   */
  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if alphaIndicator and all four tabs are found but calendarView is null, the block
    // exits with id equal to R.id.calendarView, the eighteen lookups after it are skipped, and the
    // exception names that resource.
    missingId: {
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

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.countLayout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.dataPicker;
      TextView dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      id = R.id.dynamicHeartRate;
      LinearLayout dynamicHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeartRate == null) {
        break missingId;
      }

      id = R.id.dynamicHeartRateTitle;
      MyTextView dynamicHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_num_minute;
      TextView dynamicNumMinute = ViewBindings.findChildViewById(rootView, id);
      if (dynamicNumMinute == null) {
        break missingId;
      }

      id = R.id.heartRateCount;
      TextView heartRateCount = ViewBindings.findChildViewById(rootView, id);
      if (heartRateCount == null) {
        break missingId;
      }

      id = R.id.highestHeartRate;
      TextView highestHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (highestHeartRate == null) {
        break missingId;
      }

      id = R.id.highestHeartRateUnit;
      TextView highestHeartRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (highestHeartRateUnit == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      LineChart lineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.lowestHeartRate;
      TextView lowestHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (lowestHeartRate == null) {
        break missingId;
      }

      id = R.id.lowestHeartRateUnit;
      TextView lowestHeartRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (lowestHeartRateUnit == null) {
        break missingId;
      }

      id = R.id.measure;
      // findChildViewById is generic, so the expected type comes from this declaration; if the
      // view under R.id.measure is not a Button, the assignment throws ClassCastException instead
      // of a missing-view error.
      Button measure = ViewBindings.findChildViewById(rootView, id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.recordDate;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      id = R.id.staticHeartRate;
      LinearLayout staticHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (staticHeartRate == null) {
        break missingId;
      }

      id = R.id.staticHeartRateTitle;
      MyTextView staticHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (staticHeartRateTitle == null) {
        break missingId;
      }

      id = R.id.static_num_minute;
      TextView staticNumMinute = ViewBindings.findChildViewById(rootView, id);
      if (staticNumMinute == null) {
        break missingId;
      }

      id = R.id.xin;
      ImageView xin = ViewBindings.findChildViewById(rootView, id);
      if (xin == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityHeartRateBinding((ConstraintLayout) rootView, alphaIndicator,
          alphaTabViewDay, alphaTabViewMonth, alphaTabViewWeek, alphaTabViewYear, calendarView,
          countLayout, dataPicker, dynamicHeartRate, dynamicHeartRateTitle, dynamicNumMinute,
          heartRateCount, highestHeartRate, highestHeartRateUnit, lineChart, lineChart2,
          lowestHeartRate, lowestHeartRateUnit, measure, recordDate, staticHeartRate,
          staticHeartRateTitle, staticNumMinute, xin);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns it into a
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
