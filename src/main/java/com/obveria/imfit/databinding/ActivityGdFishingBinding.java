/*
 * Binds the activity_gd_fishing layout, whose root is a ConstraintLayout, to twenty typed fields.
 * These cover a set of text fields, two line charts, a map view with its container, a calendar, an
 * image, a list and a scroll view. Both inflate overloads end in bind, which looks each id up in a
 * fixed order. It either builds the object in one step or throws for the first id it cannot find.
 * Nothing is stored until every lookup has succeeded, so a caller never holds a partly filled
 * binding.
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

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;
import com.obveria.imfit.view.cardcustomview.MapContainer;

public final class ActivityGdFishingBinding implements ViewBinding {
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
  public final MapView gdMap;

  @NonNull
  public final TextView heightAirPressure;

  @NonNull
  public final LineChart lineChart;

  /**
   * Looked up under its own id, separate from lineChart. Both charts are required, and a missing
   * one stops the bind.
   */
  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView lowestAirTemperature;

  @NonNull
  public final MapContainer mapContainer;

  /**
   * Typed as ImageView even though its id is progress. Like every other field, it must be present
   * for bind to succeed.
   */
  @NonNull
  public final ImageView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView throwingRodNum;

  /**
   * Parameter order must match the call in bind one for one. Many neighbouring parameters share
   * the TextView type, so a swapped pair would still compile and silently bind the wrong view to a
   * field.
   */
  private ActivityGdFishingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView address, @NonNull LinearLayout addressMapLayout,
      @NonNull CalendarView calendarView, @NonNull TextView dataPicker,
      @NonNull TextView fishingCount, @NonNull TextView fishingDepth,
      @NonNull TextView fishingExponent, @NonNull MyTextView fishingTime,
      @NonNull TextView fitAirPressure, @NonNull MapView gdMap, @NonNull TextView heightAirPressure,
      @NonNull LineChart lineChart, @NonNull LineChart lineChart2,
      @NonNull LinearLayout linearLayout, @NonNull TextView lowestAirTemperature,
      @NonNull MapContainer mapContainer, @NonNull ImageView progress,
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
    this.gdMap = gdMap;
    this.heightAirPressure = heightAirPressure;
    this.lineChart = lineChart;
    this.lineChart2 = lineChart2;
    this.linearLayout = linearLayout;
    this.lowestAirTemperature = lowestAirTemperature;
    this.mapContainer = mapContainer;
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

  @NonNull
  public static ActivityGdFishingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. When
    // attaching is requested, it is done by hand just below.
    View root = inflater.inflate(R.layout.activity_gd_fishing, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdFishingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the throw, with id set to the view that
    // was not found.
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

      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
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

      id = R.id.mapContainer;
      MapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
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

      // Reached only when all twenty lookups have returned views. The cast then demands a
      // ConstraintLayout root.
      return new ActivityGdFishingBinding((ConstraintLayout) rootView, address, addressMapLayout,
          calendarView, dataPicker, fishingCount, fishingDepth, fishingExponent, fishingTime,
          fitAirPressure, gdMap, heightAirPressure, lineChart, lineChart2, linearLayout,
          lowestAirTemperature, mapContainer, progress, recyclerView, scrollView, throwingRodNum);
    }
    // Example: if every view up to gd_map is found but height_air_pressure is absent, id holds
    // R.id.height_air_pressure and the exception message names it. Views after it, such as
    // lineChart, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
