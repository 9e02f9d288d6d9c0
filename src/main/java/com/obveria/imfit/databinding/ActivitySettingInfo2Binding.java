/*
 * Gives typed access to the four views of the activity_setting_info2 layout: a progress bar, two
 * MyRulerView instances and a save button. inflate builds the layout and hands its root to bind,
 * which looks up each view by ID. bind constructs the binding only when all four are present;
 * otherwise it throws with the resource name of the first missing ID.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyRulerView;

public final class ActivitySettingInfo2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * MyRulerView is an app class, so the view with this ID must be of that type or the typed
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyRulerView rulerHeight;

  @NonNull
  public final MyRulerView rulerWeight;

  @NonNull
  public final Button save;

  private ActivitySettingInfo2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loading, @NonNull MyRulerView rulerHeight,
      @NonNull MyRulerView rulerWeight, @NonNull Button save) {
    this.rootView = rootView;
    this.loading = loading;
    this.rulerHeight = rulerHeight;
    this.rulerWeight = rulerWeight;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned view
    // is the layout root, and any attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setting_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingInfo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null, leaving that view's ID in id
    // for the error message.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rulerHeight;
      MyRulerView rulerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerHeight == null) {
        break missingId;
      }

      id = R.id.rulerWeight;
      MyRulerView rulerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rulerWeight == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivitySettingInfo2Binding((ConstraintLayout) rootView, loading, rulerHeight,
          rulerWeight, save);
    }
    // If loading and rulerHeight resolve but rulerWeight does not, id is R.id.rulerWeight and
    // getResourceName yields a name of the form package:id/rulerWeight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
