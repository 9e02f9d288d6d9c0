/*
 * Wraps the item_fragment_push_item2 layout, a RelativeLayout holding a desc TextView, a dialImg
 * ImageButton and a name view of type MyTextView. inflate produces the tree, and bind resolves the
 * three children by ID, returning a binding only when all are found. It has the same fields as
 * ItemFragmentPushItemBinding and differs only in expecting a RelativeLayout root.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ItemFragmentPushItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageButton dialImg;

  @NonNull
  public final MyTextView name;

  private ItemFragmentPushItem2Binding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageButton dialImg, @NonNull MyTextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.dialImg = dialImg;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentPushItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentPushItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fragment_push_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentPushItem2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a break leaves id naming the first of desc, dialImg,
    // name that is absent.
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
      // findChildViewById is generic, so the result is cast to MyTextView on assignment. A view of
      // another class under this ID throws ClassCastException.
      MyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemFragmentPushItem2Binding((RelativeLayout) rootView, desc, dialImg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
