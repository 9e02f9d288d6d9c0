/*
 * Holds typed references to the fourteen required views of the activity_air_pressure layout, among
 * them a platform CalendarView and a LineChart from the MPAndroidChart library. inflate creates
 * the tree and hands it to bind. bind checks each id in the order listed and either builds the
 * holder with every view found or throws an exception naming the first missing id. The fields are
 * final and set only by the private constructor, so bind is the only way to get an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;

public final class ActivityAirPressureBinding implements ViewBinding {
  /**
   * The layout's outermost view; kept private and returned by getRoot as the view callers place on
   * screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airPressureCount;

  @NonNull
  public final TextView altitude;

  @NonNull
  public final TextView averageNum;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final TextView highestNum;

  @NonNull
  public final ImageView ico1;

  @NonNull
  public final ImageView ico2;

  @NonNull
  public final ImageView ico3;

  /**
   * A chart view from a library; bind finds it by id just like the platform widgets.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView lowestNum;

  @NonNull
  public final TextView pressure;

  @NonNull
  public final TextView unit;

  private ActivityAirPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airPressureCount, @NonNull TextView altitude, @NonNull TextView averageNum,
      @NonNull CalendarView calendarView, @NonNull LinearLayout countLayout,
      @NonNull TextView dataPicker, @NonNull TextView highestNum, @NonNull ImageView ico1,
      @NonNull ImageView ico2, @NonNull ImageView ico3, @NonNull LineChart lineChart,
      @NonNull TextView lowestNum, @NonNull TextView pressure, @NonNull TextView unit) {
    this.rootView = rootView;
    this.airPressureCount = airPressureCount;
    this.altitude = altitude;
    this.averageNum = averageNum;
    this.calendarView = calendarView;
    this.countLayout = countLayout;
    this.dataPicker = dataPicker;
    this.highestNum = highestNum;
    this.ico1 = ico1;
    this.ico2 = ico2;
    this.ico3 = ico3;
    this.lineChart = lineChart;
    this.lowestNum = lowestNum;
    this.pressure = pressure;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params and attachToRoot stays false; the addView below
    // attaches instead. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_air_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups stay within this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityAirPressureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // This labelled block is the single failure exit: a null from any lookup breaks out with id
    // naming the view that was not found.
    missingId: {
      id = R.id.airPressureCount;
      TextView airPressureCount = ViewBindings.findChildViewById(rootView, id);
      if (airPressureCount == null) {
        break missingId;
      }

      id = R.id.altitude;
      TextView altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) {
        break missingId;
      }

      id = R.id.averageNum;
      TextView averageNum = ViewBindings.findChildViewById(rootView, id);
      if (averageNum == null) {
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

      id = R.id.highestNum;
      TextView highestNum = ViewBindings.findChildViewById(rootView, id);
      if (highestNum == null) {
        break missingId;
      }

      id = R.id.ico1;
      ImageView ico1 = ViewBindings.findChildViewById(rootView, id);
      if (ico1 == null) {
        break missingId;
      }

      id = R.id.ico2;
      ImageView ico2 = ViewBindings.findChildViewById(rootView, id);
      if (ico2 == null) {
        break missingId;
      }

      id = R.id.ico3;
      ImageView ico3 = ViewBindings.findChildViewById(rootView, id);
      if (ico3 == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The generic lookup is cast on assignment, so a view with this id that is not a LineChart
      // throws ClassCastException rather than taking the missing-view path.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.lowestNum;
      TextView lowestNum = ViewBindings.findChildViewById(rootView, id);
      if (lowestNum == null) {
        break missingId;
      }

      id = R.id.pressure;
      TextView pressure = ViewBindings.findChildViewById(rootView, id);
      if (pressure == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityAirPressureBinding((ConstraintLayout) rootView, airPressureCount, altitude,
          averageNum, calendarView, countLayout, dataPicker, highestNum, ico1, ico2, ico3, lineChart,
          lowestNum, pressure, unit);
    }
    // getResourceName turns the last id assigned into a readable name. For example, if ico2 alone
    // is missing, the checks from airPressureCount through ico1 pass, id holds R.id.ico2, and the
    // message ends with id/ico2.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so a caller never receives a partly bound
    // holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
