/*
 * Maps the pedometer screen's layout onto typed references. inflate builds the view tree from
 * R.layout.activity_pedometer, and bind walks it, looking up 25 child views by id and handing
 * them, with the ConstraintLayout root, to the private constructor. A binding exists only once all
 * 25 lookups succeed, so callers can use its public fields without null checks. If an id is
 * absent, bind stops at the first gap in its fixed lookup order and throws a NullPointerException
 * naming that id. The fields are final, so a binding stays tied to the one view tree it was built
 * from.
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
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public final class ActivityPedometerBinding implements ViewBinding {
  /**
   * Top of the bound tree and the same view that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView LongestDistance;

  @NonNull
  public final TextView LongestDistanceUnit;

  /**
   * The four AlphaTabView fields below are looked up by their own ids, separately from this
   * indicator, wherever they sit in the layout.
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
  public final TextView averageSteps;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView cumulativeCalories;

  @NonNull
  public final TextView cumulativeCaloriesUnit;

  @NonNull
  public final TextView cumulativeDistance;

  @NonNull
  public final TextView cumulativeDistanceUnit;

  @NonNull
  public final TextView cumulativeteps;

  @NonNull
  public final TextView dataPicker;

  /**
   * Camel-case form of the snake_case id day_point that bind looks up; the other fields share
   * their id's exact spelling.
   */
  @NonNull
  public final TextView dayPoint;

  @NonNull
  public final TextView highestCalories;

  @NonNull
  public final TextView highestCaloriesUnit;

  @NonNull
  public final TextView highestRecordDate;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView mostSteps;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView stepCount;

  @NonNull
  public final TextView totalSteps;

  /**
   * Private, so instances come only from bind, which passes only non-null views. Many parameters
   * share the TextView type, so swapping two would still compile; the argument order in bind's
   * return must match this parameter order.
   */
  private ActivityPedometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView LongestDistance, @NonNull TextView LongestDistanceUnit,
      @NonNull AlphaTabsIndicator alphaIndicator, @NonNull AlphaTabView alphaTabViewDay,
      @NonNull AlphaTabView alphaTabViewMonth, @NonNull AlphaTabView alphaTabViewWeek,
      @NonNull AlphaTabView alphaTabViewYear, @NonNull TextView averageSteps,
      @NonNull CalendarView calendarView, @NonNull LinearLayout countLayout,
      @NonNull TextView cumulativeCalories, @NonNull TextView cumulativeCaloriesUnit,
      @NonNull TextView cumulativeDistance, @NonNull TextView cumulativeDistanceUnit,
      @NonNull TextView cumulativeteps, @NonNull TextView dataPicker, @NonNull TextView dayPoint,
      @NonNull TextView highestCalories, @NonNull TextView highestCaloriesUnit,
      @NonNull TextView highestRecordDate, @NonNull LineChart lineChart, @NonNull TextView mostSteps,
      @NonNull ImageView progress, @NonNull TextView stepCount, @NonNull TextView totalSteps) {
    this.rootView = rootView;
    this.LongestDistance = LongestDistance;
    this.LongestDistanceUnit = LongestDistanceUnit;
    this.alphaIndicator = alphaIndicator;
    this.alphaTabViewDay = alphaTabViewDay;
    this.alphaTabViewMonth = alphaTabViewMonth;
    this.alphaTabViewWeek = alphaTabViewWeek;
    this.alphaTabViewYear = alphaTabViewYear;
    this.averageSteps = averageSteps;
    this.calendarView = calendarView;
    this.countLayout = countLayout;
    this.cumulativeCalories = cumulativeCalories;
    this.cumulativeCaloriesUnit = cumulativeCaloriesUnit;
    this.cumulativeDistance = cumulativeDistance;
    this.cumulativeDistanceUnit = cumulativeDistanceUnit;
    this.cumulativeteps = cumulativeteps;
    this.dataPicker = dataPicker;
    this.dayPoint = dayPoint;
    this.highestCalories = highestCalories;
    this.highestCaloriesUnit = highestCaloriesUnit;
    this.highestRecordDate = highestRecordDate;
    this.lineChart = lineChart;
    this.mostSteps = mostSteps;
    this.progress = progress;
    this.stepCount = stepCount;
    this.totalSteps = totalSteps;
  }

  /**
   * This is the view to hand to setContentView or attach elsewhere; the binding's fields all lie
   * beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityPedometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value as this layout's own root; with true it
   * would return parent instead, and bind would search and cast the wrong view. parent is still
   * passed so the root's layout params come from it.
   */
  @NonNull
  public static ActivityPedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pedometer, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly. Attaching
    // happens before bind, so a missing id still throws after the view has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedometerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break out of the block, it holds the id that was
    // not found.
    int id;
    // Each failed lookup breaks to the shared error path below, and only running past all 25
    // checks reaches the return. Lookups run in field order, so with several ids absent the
    // message names the earliest, e.g. LongestDistance before totalSteps.
    missingId: {
      id = R.id.LongestDistance;
      TextView LongestDistance = ViewBindings.findChildViewById(rootView, id);
      if (LongestDistance == null) {
        break missingId;
      }

      id = R.id.LongestDistanceUnit;
      TextView LongestDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (LongestDistanceUnit == null) {
        break missingId;
      }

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

      id = R.id.averageSteps;
      TextView averageSteps = ViewBindings.findChildViewById(rootView, id);
      if (averageSteps == null) {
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

      id = R.id.cumulativeCalories;
      TextView cumulativeCalories = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeCalories == null) {
        break missingId;
      }

      id = R.id.cumulativeCaloriesUnit;
      TextView cumulativeCaloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeCaloriesUnit == null) {
        break missingId;
      }

      id = R.id.cumulativeDistance;
      TextView cumulativeDistance = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeDistance == null) {
        break missingId;
      }

      id = R.id.cumulativeDistanceUnit;
      TextView cumulativeDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeDistanceUnit == null) {
        break missingId;
      }

      id = R.id.cumulativeteps;
      TextView cumulativeteps = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeteps == null) {
        break missingId;
      }

      id = R.id.dataPicker;
      TextView dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }

      // The id here is day_point while the field is dayPoint; a failure message names day_point,
      // not the field.
      id = R.id.day_point;
      TextView dayPoint = ViewBindings.findChildViewById(rootView, id);
      if (dayPoint == null) {
        break missingId;
      }

      id = R.id.highestCalories;
      TextView highestCalories = ViewBindings.findChildViewById(rootView, id);
      if (highestCalories == null) {
        break missingId;
      }

      id = R.id.highestCaloriesUnit;
      TextView highestCaloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (highestCaloriesUnit == null) {
        break missingId;
      }

      id = R.id.highestRecordDate;
      TextView highestRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (highestRecordDate == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.mostSteps;
      TextView mostSteps = ViewBindings.findChildViewById(rootView, id);
      if (mostSteps == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.stepCount;
      TextView stepCount = ViewBindings.findChildViewById(rootView, id);
      if (stepCount == null) {
        break missingId;
      }

      id = R.id.totalSteps;
      TextView totalSteps = ViewBindings.findChildViewById(rootView, id);
      if (totalSteps == null) {
        break missingId;
      }

      // Reached only with all 25 views non-null. The root is cast only here, so a layout whose top
      // view is not a ConstraintLayout throws ClassCastException rather than the missing-id error.
      return new ActivityPedometerBinding((ConstraintLayout) rootView, LongestDistance,
          LongestDistanceUnit, alphaIndicator, alphaTabViewDay, alphaTabViewMonth, alphaTabViewWeek,
          alphaTabViewYear, averageSteps, calendarView, countLayout, cumulativeCalories,
          cumulativeCaloriesUnit, cumulativeDistance, cumulativeDistanceUnit, cumulativeteps,
          dataPicker, dayPoint, highestCalories, highestCaloriesUnit, highestRecordDate, lineChart,
          mostSteps, progress, stepCount, totalSteps);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; for a
    // missing lineChart the message is "Missing required view with ID: " followed by a name ending
    // in id/lineChart.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a layout
    // mismatch from here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
