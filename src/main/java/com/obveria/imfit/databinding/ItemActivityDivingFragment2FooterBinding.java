/*
 * Binds the diving footer layout, whose root is a LinearLayout, to typed fields: a RadioGroup with
 * three RadioButtons, plus four container/text pairs for end pressure, start pressure, ratio and
 * volume. Callers get an instance from inflate, which builds the view tree and hands it to bind,
 * or by calling bind on a tree they already hold. bind looks up all twelve children by id in a
 * fixed order and constructs the holder only when each one is found. The first absent child stops
 * the search and raises a NullPointerException naming that view. Every field is final and set
 * once, so one instance refers to exactly one view tree.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivityDivingFragment2FooterBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound separately from the three buttons below, which are each found by their own id rather
   * than through this group.
   */
  @NonNull
  public final RadioGroup divingSelectOxygenCylinder;

  @NonNull
  public final RadioButton oxygenCylinder1;

  @NonNull
  public final RadioButton oxygenCylinder2;

  @NonNull
  public final RadioButton oxygenCylinder3;

  /**
   * Each *Layout field is the container that holds the matching *Num text view, and both are
   * bound, so a caller can change the container's visibility and the text independently.
   */
  @NonNull
  public final LinearLayout oxygenCylinderEndPressureLayout;

  @NonNull
  public final TextView oxygenCylinderEndPressureNum;

  @NonNull
  public final LinearLayout oxygenCylinderStartPressureLayout;

  @NonNull
  public final TextView oxygenCylinderStartPressureNum;

  @NonNull
  public final LinearLayout oxygenRatioLayout;

  @NonNull
  public final TextView oxygenRatioNum;

  @NonNull
  public final LinearLayout oxygenVolumeLayout;

  @NonNull
  public final TextView oxygenVolumeNum;

  /**
   * Private, so the only way to obtain an instance is through bind, after it has confirmed that
   * every view exists; arguments follow the order of the fields.
   */
  private ItemActivityDivingFragment2FooterBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup divingSelectOxygenCylinder, @NonNull RadioButton oxygenCylinder1,
      @NonNull RadioButton oxygenCylinder2, @NonNull RadioButton oxygenCylinder3,
      @NonNull LinearLayout oxygenCylinderEndPressureLayout,
      @NonNull TextView oxygenCylinderEndPressureNum,
      @NonNull LinearLayout oxygenCylinderStartPressureLayout,
      @NonNull TextView oxygenCylinderStartPressureNum, @NonNull LinearLayout oxygenRatioLayout,
      @NonNull TextView oxygenRatioNum, @NonNull LinearLayout oxygenVolumeLayout,
      @NonNull TextView oxygenVolumeNum) {
    this.rootView = rootView;
    this.divingSelectOxygenCylinder = divingSelectOxygenCylinder;
    this.oxygenCylinder1 = oxygenCylinder1;
    this.oxygenCylinder2 = oxygenCylinder2;
    this.oxygenCylinder3 = oxygenCylinder3;
    this.oxygenCylinderEndPressureLayout = oxygenCylinderEndPressureLayout;
    this.oxygenCylinderEndPressureNum = oxygenCylinderEndPressureNum;
    this.oxygenCylinderStartPressureLayout = oxygenCylinderStartPressureLayout;
    this.oxygenCylinderStartPressureNum = oxygenCylinderStartPressureNum;
    this.oxygenRatioLayout = oxygenRatioLayout;
    this.oxygenRatioNum = oxygenRatioNum;
    this.oxygenVolumeLayout = oxygenVolumeLayout;
    this.oxygenVolumeNum = oxygenVolumeNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot give the root layout params from a container, and the root
   * stays detached until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ItemActivityDivingFragment2FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDivingFragment2FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachment is
    // left to the lines below, so the method returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.item_activity_diving_fragment2_footer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that contains these ids, not only one made by inflate; the root must be a
   * LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemActivityDivingFragment2FooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below with id still set to
    // the id that failed; only a run in which all lookups succeed reaches the return.
    missingId: {
      id = R.id.diving_select_oxygen_cylinder;
      RadioGroup divingSelectOxygenCylinder = ViewBindings.findChildViewById(rootView, id);
      if (divingSelectOxygenCylinder == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder1;
      RadioButton oxygenCylinder1 = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinder1 == null) {
        break missingId;
      }

      // Example: if oxygen_cylinder2 is absent, the break fires here with id equal to
      // R.id.oxygen_cylinder2, the remaining nine lookups are skipped, and the message names that
      // view.
      id = R.id.oxygen_cylinder2;
      RadioButton oxygenCylinder2 = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinder2 == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder3;
      RadioButton oxygenCylinder3 = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinder3 == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder_end_pressure_layout;
      LinearLayout oxygenCylinderEndPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinderEndPressureLayout == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder_end_pressure_num;
      TextView oxygenCylinderEndPressureNum = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinderEndPressureNum == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder_start_pressure_layout;
      LinearLayout oxygenCylinderStartPressureLayout = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinderStartPressureLayout == null) {
        break missingId;
      }

      id = R.id.oxygen_cylinder_start_pressure_num;
      TextView oxygenCylinderStartPressureNum = ViewBindings.findChildViewById(rootView, id);
      if (oxygenCylinderStartPressureNum == null) {
        break missingId;
      }

      id = R.id.oxygen_ratio_layout;
      LinearLayout oxygenRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (oxygenRatioLayout == null) {
        break missingId;
      }

      id = R.id.oxygen_ratio_num;
      TextView oxygenRatioNum = ViewBindings.findChildViewById(rootView, id);
      if (oxygenRatioNum == null) {
        break missingId;
      }

      id = R.id.oxygen_volume_layout;
      LinearLayout oxygenVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (oxygenVolumeLayout == null) {
        break missingId;
      }

      id = R.id.oxygen_volume_num;
      TextView oxygenVolumeNum = ViewBindings.findChildViewById(rootView, id);
      if (oxygenVolumeNum == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a missing child is reported before a root of the
      // wrong type is.
      return new ItemActivityDivingFragment2FooterBinding((LinearLayout) rootView,
          divingSelectOxygenCylinder, oxygenCylinder1, oxygenCylinder2, oxygenCylinder3,
          oxygenCylinderEndPressureLayout, oxygenCylinderEndPressureNum,
          oxygenCylinderStartPressureLayout, oxygenCylinderStartPressureNum, oxygenRatioLayout,
          oxygenRatioNum, oxygenVolumeLayout, oxygenVolumeNum);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.obveria.imfit:id/oxygen_volume_num, which gives a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
