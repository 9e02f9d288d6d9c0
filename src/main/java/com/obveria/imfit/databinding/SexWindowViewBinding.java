/*
 * Binds sex_window_view: a RelativeLayout root with an inner LinearLayout, two RelativeLayout rows
 * named female and male, and two TextViews. The inflate overloads create the view tree and pass
 * its root to bind. bind resolves all five children by id, one after another, and constructs the
 * binding only when every one is present. A missing child ends bind with a NullPointerException
 * built from that child's resource name.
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

public final class SexWindowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from pop_item_text1, and popItemText2 from pop_item_text2; the fields carry no other
   * label in this code.
   */
  @NonNull
  public final TextView popItemText1;

  @NonNull
  public final TextView popItemText2;

  @NonNull
  public final LinearLayout sexPopContentLayout;

  /**
   * The female and male rows are separate required views, and bind checks female first.
   */
  @NonNull
  public final RelativeLayout sexPopFemaleLayout;

  @NonNull
  public final RelativeLayout sexPopMaleLayout;

  private SexWindowViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView popItemText1,
      @NonNull TextView popItemText2, @NonNull LinearLayout sexPopContentLayout,
      @NonNull RelativeLayout sexPopFemaleLayout, @NonNull RelativeLayout sexPopMaleLayout) {
    this.rootView = rootView;
    this.popItemText1 = popItemText1;
    this.popItemText2 = popItemText2;
    this.sexPopContentLayout = sexPopContentLayout;
    this.sexPopFemaleLayout = sexPopFemaleLayout;
    this.sexPopMaleLayout = sexPopMaleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SexWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SexWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated RelativeLayout is what comes back. It is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.sex_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SexWindowViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The five lookups stop at the first null: with both text views present but the content
      // layout missing, id stays at R.id.sex_pop_content_layout and neither row is checked.
      id = R.id.pop_item_text1;
      TextView popItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (popItemText1 == null) {
        break missingId;
      }

      id = R.id.pop_item_text2;
      TextView popItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (popItemText2 == null) {
        break missingId;
      }

      id = R.id.sex_pop_content_layout;
      LinearLayout sexPopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexPopContentLayout == null) {
        break missingId;
      }

      id = R.id.sex_pop_female_layout;
      RelativeLayout sexPopFemaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexPopFemaleLayout == null) {
        break missingId;
      }

      id = R.id.sex_pop_male_layout;
      RelativeLayout sexPopMaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexPopMaleLayout == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a RelativeLayout for the cast
      // to hold.
      return new SexWindowViewBinding((RelativeLayout) rootView, popItemText1, popItemText2,
          sexPopContentLayout, sexPopFemaleLayout, sexPopMaleLayout);
    }
    // For example "com.obveria.imfit:id/sex_pop_male_layout" when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
