/*
 * Wraps the item_fragment_push_item layout, a LinearLayout holding a desc TextView, a dialImg
 * ImageButton and a name view of type MyTextView. inflate builds the tree and bind resolves the
 * three children by ID. It returns a binding only when all three exist, and otherwise throws with
 * the missing ID's resource name.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ItemFragmentPushItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageButton dialImg;

  @NonNull
  public final MyTextView name;

  private ItemFragmentPushItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageButton dialImg, @NonNull MyTextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialImg = dialImg;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentPushItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false yields correct LayoutParams without attaching.
    // addView below does the attach, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_fragment_push_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentPushItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it identifies the first of desc, dialImg,
    // name that was not found.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.dialImg;
      ImageButton dialImg = ViewBindings.findChildViewById(rootView, id);
      if (dialImg == null) {
        break missingId;
      }

      id = R.id.name;
      // The generic result is cast to MyTextView on assignment, so a different view class under
      // this ID throws ClassCastException.
      MyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root throws ClassCastException here.
      return new ItemFragmentPushItemBinding((LinearLayout) rootView, desc, dialImg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
