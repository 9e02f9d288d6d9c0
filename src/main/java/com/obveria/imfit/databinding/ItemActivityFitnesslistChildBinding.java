/*
 * Binds a fitness list child row whose whole layout is a single TextView. bind looks up no child
 * and casts the root itself, so chidrenItem and getRoot() return the same view.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obveria.imfit.R;

public final class ItemActivityFitnesslistChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chidrenItem;

  private ItemActivityFitnesslistChildBinding(@NonNull TextView rootView,
      @NonNull TextView chidrenItem) {
    this.rootView = rootView;
    this.chidrenItem = chidrenItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityFitnesslistChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityFitnesslistChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_fitnesslist_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityFitnesslistChildBinding bind(@NonNull View rootView) {
    // No id lookup happens here that could produce the missing-view message, so a null root is
    // rejected with its own message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView makes this cast throw ClassCastException.
    TextView chidrenItem = (TextView) rootView;

    return new ItemActivityFitnesslistChildBinding((TextView) rootView, chidrenItem);
  }
}
