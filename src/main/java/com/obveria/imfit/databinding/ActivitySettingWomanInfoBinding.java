/*
 * Binds the five views of the activity_setting_woman_info layout: four TextViews and a confirm
 * button. inflate builds the layout and passes its root to bind. bind resolves each ID in order
 * under that root and builds the object only when all five exist, so every field is non-null once
 * an instance is returned. A missing view ends the lookup and raises a NullPointerException that
 * names it.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivitySettingWomanInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menstruationIntervalDayNum;

  @NonNull
  public final TextView menstruationLastDayNum;

  @NonNull
  public final TextView menstruationRecentlyDayDate;

  /**
   * The noSet ID also appears in ActivitySettingInfo1Binding; each binding searches only under its
   * own root, so one ID can serve both layouts.
   */
  @NonNull
  public final TextView noSet;

  @NonNull
  public final Button ok;

  /**
   * Private, and reached only from bind once all five views are found, so callers cannot build a
   * binding with missing views.
   */
  private ActivitySettingWomanInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menstruationIntervalDayNum, @NonNull TextView menstruationLastDayNum,
      @NonNull TextView menstruationRecentlyDayDate, @NonNull TextView noSet, @NonNull Button ok) {
    this.rootView = rootView;
    this.menstruationIntervalDayNum = menstruationIntervalDayNum;
    this.menstruationLastDayNum = menstruationLastDayNum;
    this.menstruationRecentlyDayDate = menstruationRecentlyDayDate;
    this.noSet = noSet;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingWomanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller is responsible for displaying getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWomanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when attaching, so the parent only shapes layout params and
    // the result is the layout root itself.
    View root = inflater.inflate(R.layout.activity_setting_woman_info, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWomanInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so whichever lookup returns null leaves its own
    // ID in id when the block is exited.
    missingId: {
      id = R.id.menstruation_interval_dayNum;
      TextView menstruationIntervalDayNum = ViewBindings.findChildViewById(rootView, id);
      if (menstruationIntervalDayNum == null) {
        break missingId;
      }

      id = R.id.menstruation_last_dayNum;
      TextView menstruationLastDayNum = ViewBindings.findChildViewById(rootView, id);
      if (menstruationLastDayNum == null) {
        break missingId;
      }

      id = R.id.menstruation_recently_dayDate;
      TextView menstruationRecentlyDayDate = ViewBindings.findChildViewById(rootView, id);
      if (menstruationRecentlyDayDate == null) {
        break missingId;
      }

      id = R.id.noSet;
      TextView noSet = ViewBindings.findChildViewById(rootView, id);
      if (noSet == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new ActivitySettingWomanInfoBinding((ConstraintLayout) rootView,
          menstruationIntervalDayNum, menstruationLastDayNum, menstruationRecentlyDayDate, noSet,
          ok);
    }
    // For example, if the first three TextViews resolve but noSet does not, the message ends with
    // a name of the form package:id/noSet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
