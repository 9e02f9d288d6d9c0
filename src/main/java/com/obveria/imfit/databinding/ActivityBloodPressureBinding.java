/*
 * Gives typed access to the activity_blood_pressure layout. inflate builds it from the resource
 * and passes the root to bind. bind finds nine child views by ID, one after another, and wraps
 * them together with the ConstraintLayout root. A missing view stops the lookup at that ID and
 * produces a NullPointerException naming it, so a holder is never built with a null field.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyBarChart;

public final class ActivityBloodPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBarChart barChart;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView dataPicker;

  /**
   * This field is bound from the ID layout_above; layoutBelow likewise comes from layout_below.
   */
  @NonNull
  public final RelativeLayout layoutAbove;

  @NonNull
  public final RelativeLayout layoutBelow;

  @NonNull
  public final Button measure;

  @NonNull
  public final TextView pressureCount;

  /**
   * This field is bound as a LinearLayout. A view of another type under the ID scaleTablelayout
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout scaleTablelayout;

  /**
   * The constructor is private, so holders are made only by bind, after every lookup has
   * succeeded.
   */
  private ActivityBloodPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBarChart barChart, @NonNull CalendarView calendarView,
      @NonNull LinearLayout countLayout, @NonNull TextView dataPicker,
      @NonNull RelativeLayout layoutAbove, @NonNull RelativeLayout layoutBelow,
      @NonNull Button measure, @NonNull TextView pressureCount,
      @NonNull LinearLayout scaleTablelayout) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.calendarView = calendarView;
    this.countLayout = countLayout;
    this.dataPicker = dataPicker;
    this.layoutAbove = layoutAbove;
    this.layoutBelow = layoutBelow;
    this.measure = measure;
    this.pressureCount = pressureCount;
    this.scaleTablelayout = scaleTablelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is attached through addView when asked.
    // So attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so it always holds the ID most recently searched. For example,
    // if barChart, calendarView and countLayout are found but dataPicker is absent, the break
    // leaves id at dataPicker and the message names it.
    missingId: {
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

      id = R.id.layout_above;
      RelativeLayout layoutAbove = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbove == null) {
        break missingId;
      }

      id = R.id.layout_below;
      RelativeLayout layoutBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelow == null) {
        break missingId;
      }

      id = R.id.measure;
      Button measure = ViewBindings.findChildViewById(rootView, id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.pressureCount;
      TextView pressureCount = ViewBindings.findChildViewById(rootView, id);
      if (pressureCount == null) {
        break missingId;
      }

      id = R.id.scaleTablelayout;
      LinearLayout scaleTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (scaleTablelayout == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind receives a root of
      // another type, even when all nine children were found.
      return new ActivityBloodPressureBinding((ConstraintLayout) rootView, barChart, calendarView,
          countLayout, dataPicker, layoutAbove, layoutBelow, measure, pressureCount,
          scaleTablelayout);
    }
    // This is reached only by a break. getResourceName turns the stored ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
