/*
 * Wraps the fragment_trajectory layout and exposes its RelativeLayout root with a dozen typed
 * child views. The children are text fields for pace, calories, distance and times, two layouts,
 * two FloatingActionButtons, and two map views from different libraries. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up every child in a fixed order and stops
 * at the first absent id, throwing a NullPointerException that names it. It builds the instance
 * only when every child is found, so no field is ever null.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class FragmentTrajectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averagePace;

  @NonNull
  public final LinearLayout averagePaceLayout;

  @NonNull
  public final TextView calories;

  @NonNull
  public final RelativeLayout dataView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceUnit;

  /**
   * The com.amap.api.maps MapView, imported by its simple name.
   */
  @NonNull
  public final MapView gdMap;

  /**
   * Fully qualified because the simple name MapView already refers to the com.amap.api.maps class.
   * Both maps are required, so the layout must contain gd_map and gt_map.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView gtMap;

  @NonNull
  public final FloatingActionButton hiedView;

  @NonNull
  public final FloatingActionButton sendView;

  @NonNull
  public final TextView sportsTime;

  /**
   * Typed as the app's MyTextView. The lookup result is assigned through a generic return, so a
   * view of another class under startTime fails with ClassCastException in bind.
   */
  @NonNull
  public final MyTextView startTime;

  /**
   * Arguments are positional and several share the TextView type. Swapping two of them in the call
   * from bind would still compile but bind the wrong views, so keep this order and that call in
   * step.
   */
  private FragmentTrajectoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView averagePace,
      @NonNull LinearLayout averagePaceLayout, @NonNull TextView calories,
      @NonNull RelativeLayout dataView, @NonNull TextView distance, @NonNull TextView distanceUnit,
      @NonNull MapView gdMap, @NonNull com.google.android.gms.maps.MapView gtMap,
      @NonNull FloatingActionButton hiedView,
      @NonNull FloatingActionButton sendView, @NonNull TextView sportsTime,
      @NonNull MyTextView startTime) {
    this.rootView = rootView;
    this.averagePace = averagePace;
    this.averagePaceLayout = averagePaceLayout;
    this.calories = calories;
    this.dataView = dataView;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.gdMap = gdMap;
    this.gtMap = gtMap;
    this.hiedView = hiedView;
    this.sendView = sendView;
    this.sportsTime = sportsTime;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when attaching is wanted, since bind
    // casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_trajectory, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrajectoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // view it was searching for.
    missingId: {
      // Lookups go in this order. For example, if both calories and sendView are absent, the
      // search stops at calories, and only calories is named.
      id = R.id.averagePace;
      TextView averagePace = ViewBindings.findChildViewById(rootView, id);
      if (averagePace == null) {
        break missingId;
      }

      id = R.id.average_pace_layout;
      LinearLayout averagePaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (averagePaceLayout == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.dataView;
      RelativeLayout dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      // Each map id must match its declared class. A Google map placed under gd_map would fail
      // with ClassCastException rather than the missing-view message.
      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.gt_map;
      com.google.android.gms.maps.MapView gtMap = ViewBindings.findChildViewById(rootView, id);
      if (gtMap == null) {
        break missingId;
      }

      id = R.id.hiedView;
      FloatingActionButton hiedView = ViewBindings.findChildViewById(rootView, id);
      if (hiedView == null) {
        break missingId;
      }

      id = R.id.sendView;
      FloatingActionButton sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.sportsTime;
      TextView sportsTime = ViewBindings.findChildViewById(rootView, id);
      if (sportsTime == null) {
        break missingId;
      }

      id = R.id.startTime;
      MyTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentTrajectoryBinding((RelativeLayout) rootView, averagePace,
          averagePaceLayout, calories, dataView, distance, distanceUnit, gdMap, gtMap, hiedView,
          sendView, sportsTime, startTime);
    }
    // Converts the failing id into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
