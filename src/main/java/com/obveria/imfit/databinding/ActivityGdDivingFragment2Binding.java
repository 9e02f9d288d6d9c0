/*
 * Wraps the activity_gd_diving_fragment_2 layout, whose root is itself a RecyclerView and which
 * exposes no child fields, so binding comes down to a null check and a cast of the root.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obveria.imfit.R;

public final class ActivityGdDivingFragment2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ActivityGdDivingFragment2Binding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdDivingFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdDivingFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_gd_diving_fragment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdDivingFragment2Binding bind(@NonNull View rootView) {
    // Unlike the bindings with children, this one catches a null root explicitly. A root that is
    // not a RecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityGdDivingFragment2Binding((RecyclerView) rootView);
  }
}
