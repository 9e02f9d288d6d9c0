/*
 * Binds the activity_gt_diving_fragment_1 layout, rooted at a RelativeLayout, to twelve typed
 * fields. These are the same fields as ActivityGdDivingFragment1Binding, minus the map view and
 * its container. ActivityGtDivingBinding builds this binding by passing the included view to bind,
 * and it can also be inflated alone through either inflate overload. bind checks each id in order
 * and throws for the first one that is absent.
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

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ActivityGtDivingFragment1Binding implements ViewBinding {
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
  public final LineChart lineChart;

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

  /**
   * Called only from bind, once every lookup has passed. The argument order must match the fields,
   * since several of them share a type and a swap would still compile.
   */
  private ActivityGtDivingFragment1Binding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView address, @NonNull LinearLayout addressMapLayout,
      @NonNull CalendarView calendarView, @NonNull TextView dataPicker,
      @NonNull TextView divingCount, @NonNull MyTextView divingTimeLong,
      @NonNull LineChart lineChart, @NonNull MyTextView maxComeupSpeed,
      @NonNull MyTextView maxDepth, @NonNull TextView more, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.address = address;
    this.addressMapLayout = addressMapLayout;
    this.calendarView = calendarView;
    this.dataPicker = dataPicker;
    this.divingCount = divingCount;
    this.divingTimeLong = divingTimeLong;
    this.lineChart = lineChart;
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
  public static ActivityGtDivingFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtDivingFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflater's result. Any attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.activity_gt_diving_fragment_1, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtDivingFragment1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw below, with id naming the missing view.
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

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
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

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityGtDivingFragment1Binding((RelativeLayout) rootView, address,
          addressMapLayout, calendarView, dataPicker, divingCount, divingTimeLong, lineChart,
          maxComeupSpeed, maxDepth, more, recyclerView, scrollView);
    }
    // Example: if lineChart is absent, the search stops right after diving_timeLong, and id holds
    // R.id.lineChart. max_comeup_speed and every later id are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
