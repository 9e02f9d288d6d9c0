/*
 * Wraps the girl_many_popwindow_view layout, whose picker is split into three WheelView children
 * for day, month and year next to a content LinearLayout and an ok TextView. inflate creates the
 * view tree and passes its root to bind, which finds all five children, checks each for null and
 * builds the instance through the private constructor. The public final fields are then fixed for
 * the life of the binding, and getRoot() is the view a caller adds to a window or container.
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

import com.obveria.imfit.R;
import com.obveria.imfit.view.wheel.WheelView;

public final class GirlManyPopwindowViewBinding implements ViewBinding {
  /**
   * Holds the inflated top-level view, typed as RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout wheelPopContentLayout;

  @NonNull
  public final TextView wheelPopwindowViewOk;

  @NonNull
  public final WheelView wheelPopwindowViewWheelDay;

  @NonNull
  public final WheelView wheelPopwindowViewWheelMonth;

  @NonNull
  public final WheelView wheelPopwindowViewWheelYear;

  private GirlManyPopwindowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wheelPopContentLayout, @NonNull TextView wheelPopwindowViewOk,
      @NonNull WheelView wheelPopwindowViewWheelDay,
      @NonNull WheelView wheelPopwindowViewWheelMonth,
      @NonNull WheelView wheelPopwindowViewWheelYear) {
    this.rootView = rootView;
    this.wheelPopContentLayout = wheelPopContentLayout;
    this.wheelPopwindowViewOk = wheelPopwindowViewOk;
    this.wheelPopwindowViewWheelDay = wheelPopwindowViewWheelDay;
    this.wheelPopwindowViewWheelMonth = wheelPopwindowViewWheelMonth;
    this.wheelPopwindowViewWheelYear = wheelPopwindowViewWheelYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GirlManyPopwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirlManyPopwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root instead of the parent; a given
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.girl_many_popwindow_view, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirlManyPopwindowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.wheel_pop_content_layout;
      LinearLayout wheelPopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopContentLayout == null) {
        break missingId;
      }

      id = R.id.wheel_popwindow_view_ok;
      TextView wheelPopwindowViewOk = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewOk == null) {
        break missingId;
      }

      // Lookups run in a fixed order: if both the day and month wheels were absent, id would still
      // hold the day id when the block is left, so only that one is reported.
      id = R.id.wheel_popwindow_view_wheel_day;
      WheelView wheelPopwindowViewWheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewWheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_popwindow_view_wheel_month;
      WheelView wheelPopwindowViewWheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewWheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_popwindow_view_wheel_year;
      WheelView wheelPopwindowViewWheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewWheelYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new GirlManyPopwindowViewBinding((RelativeLayout) rootView, wheelPopContentLayout,
          wheelPopwindowViewOk, wheelPopwindowViewWheelDay, wheelPopwindowViewWheelMonth,
          wheelPopwindowViewWheelYear);
    }
    // Converts the id left over from the failed step into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
