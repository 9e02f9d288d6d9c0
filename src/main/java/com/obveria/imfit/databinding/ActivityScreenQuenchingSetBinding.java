/*
 * Binds the activity_screen_quenching_set layout, which has four CheckBox views and four TextView
 * views whose ids carry the suffixes 5, 15, 30 and 60. inflate creates the layout and passes its
 * root to bind. bind resolves the eight ids in a fixed order and builds the binding only if all
 * are present. The first absent id ends the lookups and is reported by name in a
 * NullPointerException.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityScreenQuenchingSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check15;

  @NonNull
  public final CheckBox check30;

  @NonNull
  public final CheckBox check5;

  @NonNull
  public final CheckBox check60;

  @NonNull
  public final TextView titleS15;

  @NonNull
  public final TextView titleS30;

  @NonNull
  public final TextView titleS5;

  @NonNull
  public final TextView titleS60;

  /**
   * Parameter order matches the lookups in bind, four checkboxes then four titles, so the
   * positional call at the end of bind lines up with it; swapping two same-typed parameters would
   * compile yet bind the wrong views.
   */
  private ActivityScreenQuenchingSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox check15, @NonNull CheckBox check30, @NonNull CheckBox check5,
      @NonNull CheckBox check60, @NonNull TextView titleS15, @NonNull TextView titleS30,
      @NonNull TextView titleS5, @NonNull TextView titleS60) {
    this.rootView = rootView;
    this.check15 = check15;
    this.check30 = check30;
    this.check5 = check5;
    this.check60 = check60;
    this.titleS15 = titleS15;
    this.titleS30 = titleS30;
    this.titleS5 = titleS5;
    this.titleS60 = titleS60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenQuenchingSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenQuenchingSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment, if requested, is a separate addView on a
    // parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_screen_quenching_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenQuenchingSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are resolved in the order check_15, check_30, check_5, check_60, so check_5 comes after
    // check_30, not first. With both check_5 and check_30 missing, the message names check_30.
    missingId: {
      id = R.id.check_15;
      CheckBox check15 = ViewBindings.findChildViewById(rootView, id);
      if (check15 == null) {
        break missingId;
      }

      id = R.id.check_30;
      CheckBox check30 = ViewBindings.findChildViewById(rootView, id);
      if (check30 == null) {
        break missingId;
      }

      id = R.id.check_5;
      CheckBox check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.check_60;
      CheckBox check60 = ViewBindings.findChildViewById(rootView, id);
      if (check60 == null) {
        break missingId;
      }

      // The title lookups start only after all four checkboxes are found, so a missing checkbox is
      // always reported before any missing title.
      id = R.id.title_s_15;
      TextView titleS15 = ViewBindings.findChildViewById(rootView, id);
      if (titleS15 == null) {
        break missingId;
      }

      id = R.id.title_s_30;
      TextView titleS30 = ViewBindings.findChildViewById(rootView, id);
      if (titleS30 == null) {
        break missingId;
      }

      id = R.id.title_s_5;
      TextView titleS5 = ViewBindings.findChildViewById(rootView, id);
      if (titleS5 == null) {
        break missingId;
      }

      id = R.id.title_s_60;
      TextView titleS60 = ViewBindings.findChildViewById(rootView, id);
      if (titleS60 == null) {
        break missingId;
      }

      // All eight views are known to be non-null here; the cast still requires the root to be a
      // ConstraintLayout.
      return new ActivityScreenQuenchingSetBinding((ConstraintLayout) rootView, check15, check30,
          check5, check60, titleS15, titleS30, titleS5, titleS60);
    }
    // The id left in place by the break is converted to its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
