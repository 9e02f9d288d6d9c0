/*
 * Binds the health card row, a LinearLayout that holds one required Switch with the id iswitch.
 * inflate builds the tree and passes it to bind, which throws a NullPointerException naming the id
 * when the switch is absent.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivityHealthCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the framework android.widget.Switch, so the view under this id must be that class or
   * a subclass of it; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final Switch iswitch;

  private ItemActivityHealthCardBinding(@NonNull LinearLayout rootView, @NonNull Switch iswitch) {
    this.rootView = rootView;
    this.iswitch = iswitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHealthCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHealthCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_activity_health_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHealthCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iswitch;
      Switch iswitch = ViewBindings.findChildViewById(rootView, id);
      if (iswitch == null) {
        break missingId;
      }

      // The cast runs only after the switch has been found, so a missing switch is reported before
      // a root of the wrong type.
      return new ItemActivityHealthCardBinding((LinearLayout) rootView, iswitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
