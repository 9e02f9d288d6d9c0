/*
 * Turns the activity_gt_fishing layout into one object holding a typed, final reference for each
 * required child view, so callers need no id lookups of their own. Both inflate overloads end in
 * bind, which finds each child by its R.id constant, passes them all to the private constructor
 * and returns the new instance. bind stops at the first child it cannot find and throws a
 * NullPointerException naming that id's resource, so no half-filled binding is built. The root
 * view must be a ConstraintLayout, because bind casts it to one.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is assigned once there and never reassigned.
 */
public final class ActivityGtFishingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView address;

  @NonNull
  public final LinearLayout addressMapLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final TextView fishingCount;

  @NonNull
  public final TextView fishingDepth;

  @NonNull
  public final TextView fishingExponent;

  @NonNull
  public final MyTextView fishingTime;

  @NonNull
  public final TextView fitAirPressure;

  @NonNull
  public final TextView heightAirPressure;

  @NonNull
  public final LineChart lineChart;

  /**
   * Both chart fields share the LineChart type, so only their ids, lineChart and lineChart2, tell
   * them apart when bind fills them.
   */
  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView lowestAirTemperature;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView throwingRodNum;

  /**
   * Takes the root and the views in the order bind found them; many arguments share a type such as
   * TextView, so they match by position only, and swapping two in the call would bind the wrong
   * views without a compile error.
   */
  private ActivityGtFishingBinding(@NonNull ConstraintLayout rootView, @NonNull MyTextView address,
      @NonNull LinearLayout addressMapLayout, @NonNull CalendarView calendarView,
      @NonNull TextView dataPicker, @NonNull TextView fishingCount, @NonNull TextView fishingDepth,
      @NonNull TextView fishingExponent, @NonNull MyTextView fishingTime,
      @NonNull TextView fitAirPressure, @NonNull TextView heightAirPressure,
      @NonNull LineChart lineChart, @NonNull LineChart lineChart2, @NonNull LinearLayout linearLayout,
      @NonNull TextView lowestAirTemperature, @NonNull ImageView progress,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView throwingRodNum) {
    this.rootView = rootView;
    this.address = address;
    this.addressMapLayout = addressMapLayout;
    this.calendarView = calendarView;
    this.dataPicker = dataPicker;
    this.fishingCount = fishingCount;
    this.fishingDepth = fishingDepth;
    this.fishingExponent = fishingExponent;
    this.fishingTime = fishingTime;
    this.fitAirPressure = fitAirPressure;
    this.heightAirPressure = heightAirPressure;
    this.lineChart = lineChart;
    this.lineChart2 = lineChart2;
    this.linearLayout = linearLayout;
    this.lowestAirTemperature = lowestAirTemperature;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.throwingRodNum = throwingRodNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent, so the result is detached and its
   * root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityGtFishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root, which bind needs, rather than parent; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_gt_fishing, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, or addView
    // fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated elsewhere, as long as its root is a ConstraintLayout and every
   * required id is present with the expected view type.
   */
  @NonNull
  public static ActivityGtFishingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still set
    // to the id that failed.
    missingId: {
      id = R.id.address;
      MyTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_map_layout;
      LinearLayout addressMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressMapLayout == null) {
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

      id = R.id.fishingCount;
      TextView fishingCount = ViewBindings.findChildViewById(rootView, id);
      if (fishingCount == null) {
        break missingId;
      }

      // Example: if the first five lookups succeed and this one returns null, id still equals
      // R.id.fishing_depth when the block is left, so the exception names that resource and the
      // later lookups never run.
      id = R.id.fishing_depth;
      TextView fishingDepth = ViewBindings.findChildViewById(rootView, id);
      if (fishingDepth == null) {
        break missingId;
      }

      id = R.id.fishing_exponent;
      TextView fishingExponent = ViewBindings.findChildViewById(rootView, id);
      if (fishingExponent == null) {
        break missingId;
      }

      id = R.id.fishing_time;
      MyTextView fishingTime = ViewBindings.findChildViewById(rootView, id);
      if (fishingTime == null) {
        break missingId;
      }

      id = R.id.fit_air_pressure;
      TextView fitAirPressure = ViewBindings.findChildViewById(rootView, id);
      if (fitAirPressure == null) {
        break missingId;
      }

      id = R.id.height_air_pressure;
      TextView heightAirPressure = ViewBindings.findChildViewById(rootView, id);
      if (heightAirPressure == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lowest_air_temperature;
      TextView lowestAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lowestAirTemperature == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.throwing_rod_num;
      TextView throwingRodNum = ViewBindings.findChildViewById(rootView, id);
      if (throwingRodNum == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; the cast throws ClassCastException
      // if the root is another view type.
      return new ActivityGtFishingBinding((ConstraintLayout) rootView, address, addressMapLayout,
          calendarView, dataPicker, fishingCount, fishingDepth, fishingExponent, fishingTime,
          fitAirPressure, heightAirPressure, lineChart, lineChart2, linearLayout,
          lowestAirTemperature, progress, recyclerView, scrollView, throwingRodNum);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
