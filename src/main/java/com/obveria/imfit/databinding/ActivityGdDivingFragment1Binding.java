/*
 * Binds the views of the activity_gd_diving_fragment_1 layout to typed final fields, so callers
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated tree straight to
 * bind. bind looks up all fourteen required children in a fixed order. It builds the object only
 * when every one is found, and otherwise throws, naming the first id it could not find. The fields
 * are set once in the private constructor and never change afterwards.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;
import com.obveria.imfit.view.cardcustomview.MapContainer;

public final class ActivityGdDivingFragment1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView address;

  @NonNull
  public final LinearLayout addressMapLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dataPicker;

  @NonNull
  public final TextView divingCount;

  @NonNull
  public final MyTextView divingTimeLong;

  @NonNull
  public final MapView gdMap;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final MyTextView maxComeupSpeed;

  @NonNull
  public final MyTextView maxDepth;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  private ActivityGdDivingFragment1Binding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView address, @NonNull LinearLayout addressMapLayout,
      @NonNull CalendarView calendarView, @NonNull TextView dataPicker,
      @NonNull TextView divingCount, @NonNull MyTextView divingTimeLong, @NonNull MapView gdMap,
      @NonNull LineChart lineChart, @NonNull MapContainer mapContainer,
      @NonNull MyTextView maxComeupSpeed, @NonNull MyTextView maxDepth, @NonNull TextView more,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.address = address;
    this.addressMapLayout = addressMapLayout;
    this.calendarView = calendarView;
    this.dataPicker = dataPicker;
    this.divingCount = divingCount;
    this.divingTimeLong = divingTimeLong;
    this.gdMap = gdMap;
    this.lineChart = lineChart;
    this.mapContainer = mapContainer;
    this.maxComeupSpeed = maxComeupSpeed;
    this.maxDepth = maxDepth;
    this.more = more;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdDivingFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the new root gets no layout params from a
    // parent until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdDivingFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. A non-null parent still
    // supplies layout params for the new root, and attaching through addView keeps root, not
    // parent, as the view that gets bound.
    View root = inflater.inflate(R.layout.activity_gd_diving_fragment_1, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityGdDivingFragment1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, where id still holds the
    // id that was not found. A full success returns from inside the block and never reaches the
    // throw.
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

      id = R.id.divingCount;
      TextView divingCount = ViewBindings.findChildViewById(rootView, id);
      if (divingCount == null) {
        break missingId;
      }

      id = R.id.diving_timeLong;
      MyTextView divingTimeLong = ViewBindings.findChildViewById(rootView, id);
      if (divingTimeLong == null) {
        break missingId;
      }

      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      MapContainer mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.max_comeup_speed;
      MyTextView maxComeupSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxComeupSpeed == null) {
        break missingId;
      }

      id = R.id.max_depth;
      MyTextView maxDepth = ViewBindings.findChildViewById(rootView, id);
      if (maxDepth == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and that can only
      // happen after all fourteen lookups have passed.
      return new ActivityGdDivingFragment1Binding((RelativeLayout) rootView, address,
          addressMapLayout, calendarView, dataPicker, divingCount, divingTimeLong, gdMap, lineChart,
          mapContainer, maxComeupSpeed, maxDepth, more, recyclerView, scrollView);
    }
    // Example: if address and address_map_layout are found but calendarView is not, id holds
    // R.id.calendarView here, and the message ends with its full resource name in
    // package:type/entry form. Only the first absent view in lookup order is reported, even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
