/*
 * Binds the diving text layout, a LinearLayout that contains title and text views. The private
 * root and the public rootView field point to the same LinearLayout, because bind casts its
 * argument and passes it for both, so getRoot() and rootView can be used interchangeably. inflate
 * passes the new tree to bind, which then requires both text views.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivityDivingFragment2TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root, exposed as a public field under this name.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ItemActivityDivingFragment2TextBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView title) {
    this.root = root;
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemActivityDivingFragment2TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDivingFragment2TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_diving_fragment2_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityDivingFragment2TextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children exist.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.text;
      // If text is absent, title is never checked and the message names text.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first argument casts the same object again, which makes root and rootView identical.
      return new ItemActivityDivingFragment2TextBinding((LinearLayout) rootView, rootView2, text,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
