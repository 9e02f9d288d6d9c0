/*
 * Wraps the item_activity_diving_fragment2_check layout, whose only view is a CheckBox at the
 * root. bind does no child lookup; it reuses the root as both getRoot() and the checkBox field.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obveria.imfit.R;

public final class ItemActivityDivingFragment2CheckBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final CheckBox checkBox;

  private ItemActivityDivingFragment2CheckBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityDivingFragment2CheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDivingFragment2CheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_diving_fragment2_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityDivingFragment2CheckBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check is what makes a null root fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a CheckBox.
    CheckBox checkBox = (CheckBox) rootView;

    return new ItemActivityDivingFragment2CheckBinding((CheckBox) rootView, checkBox);
  }
}
