/*
 * Binds the activity_gt_diving layout, which holds two included sub-layouts and an ImageView. It
 * looks up the root view of each include and hands it to that sub-layout's own bind. The resulting
 * nested bindings are stored as fields, so callers reach the inner views through fragment1 and
 * fragment2. A missing include root or image view is reported here by its id. A failure inside a
 * nested bind surfaces from that nested method instead.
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

public final class ActivityGtDivingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityGtDivingFragment1Binding fragment1;

  @NonNull
  public final ActivityGdDivingFragment2Binding fragment2;

  @NonNull
  public final ImageView progress;

  private ActivityGtDivingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityGtDivingFragment1Binding fragment1,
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
  public static ActivityGtDivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtDivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gt_diving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtDivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment1;
      // Only the include's root is found here. Its children are then checked by
      // ActivityGtDivingFragment1Binding.bind, which throws its own exception for a missing child
      // before fragment2 is ever looked up.
      View fragment1 = ViewBindings.findChildViewById(rootView, id);
      if (fragment1 == null) {
        break missingId;
      }
      ActivityGtDivingFragment1Binding binding_fragment1 = ActivityGtDivingFragment1Binding.bind(fragment1);

      id = R.id.fragment2;
      View fragment2 = ViewBindings.findChildViewById(rootView, id);
      if (fragment2 == null) {
        break missingId;
      }
      // fragment2 is bound with the RecyclerView-rooted binding, so the view found under the
      // fragment2 id must itself be a RecyclerView, or the cast in that bind throws.
      ActivityGdDivingFragment2Binding binding_fragment2 = ActivityGdDivingFragment2Binding.bind(fragment2);

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityGtDivingBinding((ConstraintLayout) rootView, binding_fragment1,
          binding_fragment2, progress);
    }
    // Reached only for a missing include root or the progress image. Example: if fragment1 is
    // found and bound but fragment2 is absent, the message names fragment2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
