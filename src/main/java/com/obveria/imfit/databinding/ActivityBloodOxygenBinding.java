/*
 * Maps the activity_blood_oxygen screen into one object holding nineteen typed view references
 * plus its ConstraintLayout root. inflate turns the layout resource into views and forwards the
 * root to bind. bind fetches each child by ID, in the same order the fields are declared, and
 * builds the holder only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing ID. The holder keeps no other state, so callers reach the views only
 * through these final fields and getRoot.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyBarChart;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;

public final class ActivityBloodOxygenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up first, so if it is missing the error names alphaIndicator even when later
   * views are also absent.
   */
  @NonNull
  public final AlphaTabsIndicator alphaIndicator;

  /**
   * The four tab views are bound by their own IDs, not taken from alphaIndicator, so each one must
   * be present under the root for bind to succeed.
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
   * barChart and barChart2 share the type MyBarChart but have separate IDs. Swapping the IDs in
   * the layout would swap which field receives which chart, with no error raised.
   */
  @NonNull
  public final MyBarChart barChart;

  @NonNull
  public final MyBarChart barChart2;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final TextView highestSaturation;

  /**
   * This field is bound from the ID highestSaturation_record. The underscore in the ID does not
   * appear in the field name, so search for the ID form when editing the layout.
   */
  @NonNull
  public final TextView highestSaturationRecord;

  @NonNull
  public final TextView highestSaturationUnit;

  @NonNull
  public final TextView lowestSaturation;

  /**
   * This field is likewise bound from the ID lowestSaturation_record.
   */
  @NonNull
  public final TextView lowestSaturationRecord;

  @NonNull
  public final TextView lowestSaturationUnit;

  /**
   * This field is typed as Button. If the view with the ID measure is some other kind, the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button measure;

  @NonNull
  public final TextView oxygenCount;

  @NonNull
  public final TextView recordDate;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private ActivityBloodOxygenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlphaTabsIndicator alphaIndicator, @NonNull AlphaTabView alphaTabViewDay,
      @NonNull AlphaTabView alphaTabViewMonth, @NonNull AlphaTabView alphaTabViewWeek,
      @NonNull AlphaTabView alphaTabViewYear, @NonNull MyBarChart barChart,
      @NonNull MyBarChart barChart2, @NonNull CalendarView calendarView,
      @NonNull LinearLayout countLayout, @NonNull TextView dataPicker,
      @NonNull TextView highestSaturation, @NonNull TextView highestSaturationRecord,
      @NonNull TextView highestSaturationUnit, @NonNull TextView lowestSaturation,
      @NonNull TextView lowestSaturationRecord, @NonNull TextView lowestSaturationUnit,
      @NonNull Button measure, @NonNull TextView oxygenCount, @NonNull TextView recordDate) {
    this.rootView = rootView;
    this.alphaIndicator = alphaIndicator;
    this.alphaTabViewDay = alphaTabViewDay;
    this.alphaTabViewMonth = alphaTabViewMonth;
    this.alphaTabViewWeek = alphaTabViewWeek;
    this.alphaTabViewYear = alphaTabViewYear;
    this.barChart = barChart;
    this.barChart2 = barChart2;
    this.calendarView = calendarView;
    this.countLayout = countLayout;
    this.dataPicker = dataPicker;
    this.highestSaturation = highestSaturation;
    this.highestSaturationRecord = highestSaturationRecord;
    this.highestSaturationUnit = highestSaturationUnit;
    this.lowestSaturation = lowestSaturation;
    this.lowestSaturationRecord = lowestSaturationRecord;
    this.lowestSaturationUnit = lowestSaturationUnit;
    this.measure = measure;
    this.oxygenCount = oxygenCount;
    this.recordDate = recordDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens through addView. So
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodOxygenBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break leaves id naming the view that failed.
    // For example, with the first eighteen views found and recordDate missing, the message reports
    // recordDate.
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

      id = R.id.barChart;
      MyBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.barChart2;
      MyBarChart barChart2 = ViewBindings.findChildViewById(rootView, id);
      if (barChart2 == null) {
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

      // highestSaturation, its record view and its unit view are three separate IDs, and bind
      // requires all three to be present.
      id = R.id.highestSaturation;
      TextView highestSaturation = ViewBindings.findChildViewById(rootView, id);
      if (highestSaturation == null) {
        break missingId;
      }

      id = R.id.highestSaturation_record;
      TextView highestSaturationRecord = ViewBindings.findChildViewById(rootView, id);
      if (highestSaturationRecord == null) {
        break missingId;
      }

      id = R.id.highestSaturationUnit;
      TextView highestSaturationUnit = ViewBindings.findChildViewById(rootView, id);
      if (highestSaturationUnit == null) {
        break missingId;
      }

      id = R.id.lowestSaturation;
      TextView lowestSaturation = ViewBindings.findChildViewById(rootView, id);
      if (lowestSaturation == null) {
        break missingId;
      }

      id = R.id.lowestSaturation_record;
      TextView lowestSaturationRecord = ViewBindings.findChildViewById(rootView, id);
      if (lowestSaturationRecord == null) {
        break missingId;
      }

      id = R.id.lowestSaturationUnit;
      TextView lowestSaturationUnit = ViewBindings.findChildViewById(rootView, id);
      if (lowestSaturationUnit == null) {
        break missingId;
      }

      id = R.id.measure;
      Button measure = ViewBindings.findChildViewById(rootView, id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.oxygenCount;
      TextView oxygenCount = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCount == null) {
        break missingId;
      }

      id = R.id.recordDate;
      TextView recordDate = ViewBindings.findChildViewById(rootView, id);
      if (recordDate == null) {
        break missingId;
      }

      // This is reached only when all nineteen lookups found a view. Casting rootView to
      // ConstraintLayout throws ClassCastException if bind is given a root of another type.
      return new ActivityBloodOxygenBinding((ConstraintLayout) rootView, alphaIndicator,
          alphaTabViewDay, alphaTabViewMonth, alphaTabViewWeek, alphaTabViewYear, barChart,
          barChart2, calendarView, countLayout, dataPicker, highestSaturation,
          highestSaturationRecord, highestSaturationUnit, lowestSaturation,
          lowestSaturationRecord, lowestSaturationUnit, measure, oxygenCount, recordDate);
    }
    // This is reached only by a break. getResourceName converts the stored numeric ID into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
