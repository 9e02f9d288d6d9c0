/*
 * Wraps the girl_pregnancy_due layout, rooted at a LinearLayout and holding a CircleDueView, two
 * inner LinearLayouts and five TextViews. inflate builds the tree and calls bind, which looks up
 * all eight children in a fixed order and, once every one is non-null, passes them to the private
 * constructor. Callers fill the text views and the circle view through the public final fields and
 * show the whole layout through getRoot(). The binding keeps only references; it sets no text or
 * state on any view itself.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.CircleDueView;

public final class GirlPregnancyDueBinding implements ViewBinding {
  /**
   * The top-level view passed to bind, kept as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout girlInspectionDay;

  @NonNull
  public final LinearLayout girlInspectionSwitch;

  @NonNull
  public final TextView girlInspectionSwitchTxt;

  @NonNull
  public final CircleDueView girlPregnancyCircle;

  @NonNull
  public final TextView girlPregnancyDueDay;

  @NonNull
  public final TextView girlPregnancyDueNum;

  @NonNull
  public final TextView girlPregnancyDueType;

  @NonNull
  public final TextView switchPregnancyTxt;

  /**
   * Stores the references as given without checking them; bind is the only caller and reaches this
   * only after every lookup returned a view.
   */
  private GirlPregnancyDueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout girlInspectionDay, @NonNull LinearLayout girlInspectionSwitch,
      @NonNull TextView girlInspectionSwitchTxt, @NonNull CircleDueView girlPregnancyCircle,
      @NonNull TextView girlPregnancyDueDay, @NonNull TextView girlPregnancyDueNum,
      @NonNull TextView girlPregnancyDueType, @NonNull TextView switchPregnancyTxt) {
    this.rootView = rootView;
    this.girlInspectionDay = girlInspectionDay;
    this.girlInspectionSwitch = girlInspectionSwitch;
    this.girlInspectionSwitchTxt = girlInspectionSwitchTxt;
    this.girlPregnancyCircle = girlPregnancyCircle;
    this.girlPregnancyDueDay = girlPregnancyDueDay;
    this.girlPregnancyDueNum = girlPregnancyDueNum;
    this.girlPregnancyDueType = girlPregnancyDueType;
    this.switchPregnancyTxt = switchPregnancyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GirlPregnancyDueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirlPregnancyDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the inflated root instead of the parent, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.girl_pregnancy_due, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirlPregnancyDueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Order decides the report: if girl_inspection_day and switchPregnancyTxt were both missing,
      // the block exits at this first step and only girl_inspection_day is named.
      id = R.id.girl_inspection_day;
      LinearLayout girlInspectionDay = ViewBindings.findChildViewById(rootView, id);
      if (girlInspectionDay == null) {
        break missingId;
      }

      id = R.id.girl_inspection_switch;
      LinearLayout girlInspectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (girlInspectionSwitch == null) {
        break missingId;
      }

      id = R.id.girl_inspection_switchTxt;
      TextView girlInspectionSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (girlInspectionSwitchTxt == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_circle;
      CircleDueView girlPregnancyCircle = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyCircle == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_day;
      TextView girlPregnancyDueDay = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueDay == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_num;
      TextView girlPregnancyDueNum = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueNum == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_type;
      TextView girlPregnancyDueType = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueType == null) {
        break missingId;
      }

      // The last lookup; passing it means all eight children exist and the block reaches its
      // return.
      id = R.id.switchPregnancyTxt;
      TextView switchPregnancyTxt = ViewBindings.findChildViewById(rootView, id);
      if (switchPregnancyTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new GirlPregnancyDueBinding((LinearLayout) rootView, girlInspectionDay,
          girlInspectionSwitch, girlInspectionSwitchTxt, girlPregnancyCircle, girlPregnancyDueDay,
          girlPregnancyDueNum, girlPregnancyDueType, switchPregnancyTxt);
    }
    // Builds the message from the id of the lookup that failed, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
