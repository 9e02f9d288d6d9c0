/*
 * Binds a fitness list group row: a LinearLayout root with three text views and one image view,
 * all of them required. inflate builds the tree and calls bind, which looks up the children in the
 * order actionNum, days, desc, image. It stops at the first missing child and throws a
 * NullPointerException with that child's resource name. The resulting holder keeps final
 * references into that one tree.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivityFitnesslistGroupBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the four child fields below are all descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parentActionNum;

  @NonNull
  public final TextView parentDays;

  @NonNull
  public final TextView parentDesc;

  @NonNull
  public final ImageView parentImage;

  private ItemActivityFitnesslistGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView parentActionNum, @NonNull TextView parentDays, @NonNull TextView parentDesc,
      @NonNull ImageView parentImage) {
    this.rootView = rootView;
    this.parentActionNum = parentActionNum;
    this.parentDays = parentDays;
    this.parentDesc = parentDesc;
    this.parentImage = parentImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFitnesslistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFitnesslistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below, so the layout root
    // is what reaches bind.
    View root = inflater.inflate(R.layout.item_activity_fitnesslist_group, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFitnesslistGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Example: if only parent_desc is missing, the first two lookups succeed, the break at the
      // third leaves id at R.id.parent_desc, and parent_image is never searched.
      id = R.id.parent_actionNum;
      TextView parentActionNum = ViewBindings.findChildViewById(rootView, id);
      if (parentActionNum == null) {
        break missingId;
      }

      id = R.id.parent_days;
      TextView parentDays = ViewBindings.findChildViewById(rootView, id);
      if (parentDays == null) {
        break missingId;
      }

      id = R.id.parent_desc;
      TextView parentDesc = ViewBindings.findChildViewById(rootView, id);
      if (parentDesc == null) {
        break missingId;
      }

      id = R.id.parent_image;
      ImageView parentImage = ViewBindings.findChildViewById(rootView, id);
      if (parentImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a missing child is reported before a
      // root of the wrong type.
      return new ItemActivityFitnesslistGroupBinding((LinearLayout) rootView, parentActionNum,
          parentDays, parentDesc, parentImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
