/*
 * Binds the permissions description layout, activity_permissions_description, to its
 * ConstraintLayout root and two buttons, settingsBackgroundTask and settingsNotification. inflate
 * creates the tree and defers to bind, which looks the buttons up in that order and builds the
 * binding only if both exist; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityPermissionsDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button settingsBackgroundTask;

  @NonNull
  public final Button settingsNotification;

  private ActivityPermissionsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button settingsBackgroundTask, @NonNull Button settingsNotification) {
    this.rootView = rootView;
    this.settingsBackgroundTask = settingsBackgroundTask;
    this.settingsNotification = settingsNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent; parent still
    // supplies layout params, and attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_permissions_description, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // If settingsBackgroundTask is missing, the break happens before settingsNotification is
    // checked, so only the first gap is reported.
    missingId: {
      id = R.id.settingsBackgroundTask;
      Button settingsBackgroundTask = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundTask == null) {
        break missingId;
      }

      id = R.id.settingsNotification;
      Button settingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotification == null) {
        break missingId;
      }

      return new ActivityPermissionsDescriptionBinding((ConstraintLayout) rootView,
          settingsBackgroundTask, settingsNotification);
    }
    // Resolves the id left in id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
