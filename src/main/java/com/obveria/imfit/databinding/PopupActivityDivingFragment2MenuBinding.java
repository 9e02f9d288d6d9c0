/*
 * Binds popup_activity_diving_fragment2_menu, a menu whose root is an AndroidX CardView holding
 * delete and save RelativeLayouts. inflate produces the view tree, and bind checks both entries by
 * id. bind throws a NullPointerException with the missing id's resource name if either entry is
 * absent.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class PopupActivityDivingFragment2MenuBinding implements ViewBinding {
  /**
   * The root type is CardView, so getRoot returns a CardView rather than a plain layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final RelativeLayout save;

  private PopupActivityDivingFragment2MenuBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout delete, @NonNull RelativeLayout save) {
    this.rootView = rootView;
    this.delete = delete;
    this.save = save;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActivityDivingFragment2MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActivityDivingFragment2MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView itself; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_activity_diving_fragment2_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActivityDivingFragment2MenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // delete is checked before save, so a layout missing both reports delete.
      id = R.id.delete;
      RelativeLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.save;
      RelativeLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Both entries exist here; the cast requires the layout root to be a CardView.
      return new PopupActivityDivingFragment2MenuBinding((CardView) rootView, delete, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
