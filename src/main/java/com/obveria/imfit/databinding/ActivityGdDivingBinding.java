/*
 * Binds the activity_gd_diving layout, which holds two included sub-layouts and an ImageView. bind
 * finds each included root by id and wraps it in its own binding class before moving on, so the
 * result exposes nested bindings rather than raw views. Both inflate overloads inflate the layout
 * and pass it to bind, and a missing id ends in a NullPointerException that names it.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityGdDivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are nested bindings, so views of the included layouts are reached through fragment1 and
   * fragment2 rather than as direct fields here.
   */
  @NonNull
  public final ActivityGdDivingFragment1Binding fragment1;

  @NonNull
  public final ActivityGdDivingFragment2Binding fragment2;

  @NonNull
  public final ImageView progress;

  private ActivityGdDivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityGdDivingFragment1Binding fragment1,
      @NonNull ActivityGdDivingFragment2Binding fragment2, @NonNull ImageView progress) {
    this.rootView = rootView;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdDivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdDivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the layout's own root reaches bind; the addView below attaches
    // it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gd_diving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdDivingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fragment1;
      View fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }
      // Runs before fragment2 is looked up, so an exception thrown by this nested bind leaves the
      // method before the later ids are checked and before the missing-id message below.
      ActivityGdDivingFragment1Binding binding_fragment1 = ActivityGdDivingFragment1Binding.bind(fragment1);

      id = R.id.fragment2;
      View fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }
      ActivityGdDivingFragment2Binding binding_fragment2 = ActivityGdDivingFragment2Binding.bind(fragment2);

      // progress is checked last, so a missing progress view is reported only after both nested
      // bindings have already been built.
      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityGdDivingBinding((ConstraintLayout) rootView, binding_fragment1,
          binding_fragment2, progress);
    }
    // Reached only through a break, so id holds whichever of fragment1, fragment2 or progress was
    // absent, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
