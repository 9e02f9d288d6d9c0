/*
 * Binds R.layout.item_fragment_theme_top, whose RelativeLayout root holds a single required
 * MyTextView. inflate follows the same attach-by-hand path as the other bindings, and bind fails
 * at once when the title view is absent.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ItemFragmentThemeTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView title;

  private ItemFragmentThemeTopBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentThemeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentThemeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_theme_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentThemeTopBinding bind(@NonNull View rootView) {
    // With only one view to find, bind skips the labeled block and the id variable and passes
    // R.id.title directly to both the lookup and getResourceName.
    MyTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Unlike the other bindings, this one needs the root to be a RelativeLayout for the cast to
    // succeed.
    return new ItemFragmentThemeTopBinding((RelativeLayout) rootView, title);
  }
}
