/*
 * Binds activity_raise_hand_bright: a ConstraintLayout root with two time TextViews, their two
 * RelativeLayouts and a Switch. inflate builds the tree and passes its root to bind, which checks
 * the five ids in the fixed order endTime, endTimeLayout, startTime, startTimeLayout, switchBtn.
 * The binding exists only once all five are found; the first absent id ends the walk with a
 * NullPointerException naming it.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityRaiseHandBrightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final RelativeLayout startTimeLayout;

  /**
   * Typed as the platform android.widget.Switch, so the view with this id must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final Switch switchBtn;

  private ActivityRaiseHandBrightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endTime, @NonNull RelativeLayout endTimeLayout,
      @NonNull TextView startTime, @NonNull RelativeLayout startTimeLayout,
      @NonNull Switch switchBtn) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.endTimeLayout = endTimeLayout;
    this.startTime = startTime;
    this.startTimeLayout = startTimeLayout;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaiseHandBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaiseHandBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root for bind;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_raise_hand_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaiseHandBrightBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it holds the missing one; e.g. if only
    // switchBtn is absent, the first four checks pass and the message names switchBtn.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeLayout;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      RelativeLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Reached only with all five views found; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityRaiseHandBrightBinding((ConstraintLayout) rootView, endTime, endTimeLayout,
          startTime, startTimeLayout, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
