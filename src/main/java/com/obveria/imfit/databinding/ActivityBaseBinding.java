/*
 * Holds typed references to the title-bar views of activity_base. inflate builds the layout and
 * passes its root to bind. bind looks up six child views by ID in a fixed order and fails with the
 * name of the first one missing. The root RelativeLayout serves both as getRoot and as the
 * titleBar field.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView leftIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final ProgressBar rightProgress;

  @NonNull
  public final MyTextView title;

  /**
   * This is the same object as rootView. bind does not search for it but casts the root directly.
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * The constructor is private, so instances come only from bind, and only after all six lookups
   * succeed.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView leftButton,
      @NonNull TextView leftIcon, @NonNull View line, @NonNull TextView rightButton,
      @NonNull ProgressBar rightProgress, @NonNull MyTextView title,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.leftIcon = leftIcon;
    this.line = line;
    this.rightButton = rightButton;
    this.rightProgress = rightProgress;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached by addView when
    // requested. So attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, if left_button is found but left_icon is not, the message reports left_icon and the
    // later IDs are never searched.
    missingId: {
      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_icon;
      TextView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // This field is declared as a plain View, so any view type carrying the line ID is accepted.
      // The other lookups convert the result to their declared type and throw ClassCastException
      // if the ID belongs to another kind of view.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_progress;
      ProgressBar rightProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightProgress == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The title bar is the root itself. ViewBindings.findChildViewById skips the view it is
      // called on, so the root is cast here instead of searched.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      return new ActivityBaseBinding((RelativeLayout) rootView, leftButton, leftIcon, line,
          rightButton, rightProgress, title, titleBar);
    }
    // This is reached only through a break. getResourceName turns the numeric ID stored in id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
