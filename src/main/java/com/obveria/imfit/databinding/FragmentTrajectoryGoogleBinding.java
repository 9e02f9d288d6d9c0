/*
 * Wraps the fragment_trajectory_google layout and exposes its RelativeLayout root plus eleven
 * typed children. These are text fields for pace, calories, distance and times, two layouts, two
 * FloatingActionButtons and a single com.google.android.gms.maps MapView. inflate builds the tree
 * and passes its root to bind. bind looks up every child in order and throws a
 * NullPointerException naming the first missing id. It builds the instance only when all are
 * present, so no field is null.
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

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class FragmentTrajectoryGoogleBinding implements ViewBinding {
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

  @NonNull
  public final FloatingActionButton hiedView;

  /**
   * The only map in this layout, bound from id map. Unlike FragmentTrajectoryBinding, no
   * com.amap.api.maps view is required.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final FloatingActionButton sendView;

  @NonNull
  public final TextView sportsTime;

  /**
   * Declared as the app's MyTextView. Any other view class under startTime fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final MyTextView startTime;

  /**
   * Parameter order differs from FragmentTrajectoryBinding: hiedView comes before map here.
   * Arguments are positional and several are TextViews, so the call in bind must follow this exact
   * order.
   */
  private FragmentTrajectoryGoogleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averagePace, @NonNull LinearLayout averagePaceLayout,
      @NonNull TextView calories, @NonNull RelativeLayout dataView, @NonNull TextView distance,
      @NonNull TextView distanceUnit, @NonNull FloatingActionButton hiedView, @NonNull MapView map,
      @NonNull FloatingActionButton sendView, @NonNull TextView sportsTime,
      @NonNull MyTextView startTime) {
    this.rootView = rootView;
    this.averagePace = averagePace;
    this.averagePaceLayout = averagePaceLayout;
    this.calories = calories;
    this.dataView = dataView;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.hiedView = hiedView;
    this.map = map;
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
  public static FragmentTrajectoryGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrajectoryGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_trajectory_google, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrajectoryGoogleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break out of this block always leaves the id of
    // the view that was not found.
    missingId: {
      // The first absent id in this order is the one reported; later views are not searched.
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

      id = R.id.hiedView;
      FloatingActionButton hiedView = ViewBindings.findChildViewById(rootView, id);
      if (hiedView == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      // The cast requires a RelativeLayout root, or a ClassCastException is thrown.
      return new FragmentTrajectoryGoogleBinding((RelativeLayout) rootView, averagePace,
          averagePaceLayout, calories, dataView, distance, distanceUnit, hiedView, map, sendView,
          sportsTime, startTime);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
