/*
 * Gives typed, non-null references to the views of the activity_about layout, so callers read
 * fields instead of searching the tree. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up eight required children by id and either builds the holder
 * or throws an exception naming the first id it did not find. After construction the fields never
 * change.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast to ConstraintLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appealReport;

  @NonNull
  public final LinearLayout checkUpdates;

  @NonNull
  public final LinearLayout cooperation;

  @NonNull
  public final LinearLayout customerService;

  @NonNull
  public final LinearLayout feedbackConsultation;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView versionName;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appealReport, @NonNull LinearLayout checkUpdates,
      @NonNull LinearLayout cooperation, @NonNull LinearLayout customerService,
      @NonNull LinearLayout feedbackConsultation, @NonNull ImageView logo,
      @NonNull ImageView progressBar, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.appealReport = appealReport;
    this.checkUpdates = checkUpdates;
    this.cooperation = cooperation;
    this.customerService = customerService;
    this.feedbackConsultation = feedbackConsultation;
    this.logo = logo;
    this.progressBar = progressBar;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached tree; with no parent, LayoutInflater creates
    // no layout params from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // and the addView below does the attaching; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception is thrown with the
    // view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any lookup that returns null breaks out of this labelled block with id still set to the
    // failing id, skipping the constructor. The return runs only when all eight are found. When
    // several are missing, the one checked first is reported.
    missingId: {
      id = R.id.appealReport;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead.
      LinearLayout appealReport = ViewBindings.findChildViewById(rootView, id);
      if (appealReport == null) {
        break missingId;
      }

      id = R.id.checkUpdates;
      LinearLayout checkUpdates = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdates == null) {
        break missingId;
      }

      id = R.id.cooperation;
      LinearLayout cooperation = ViewBindings.findChildViewById(rootView, id);
      if (cooperation == null) {
        break missingId;
      }

      id = R.id.customerService;
      LinearLayout customerService = ViewBindings.findChildViewById(rootView, id);
      if (customerService == null) {
        break missingId;
      }

      id = R.id.feedbackConsultation;
      LinearLayout feedbackConsultation = ViewBindings.findChildViewById(rootView, id);
      if (feedbackConsultation == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.versionName;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, appealReport, checkUpdates,
          cooperation, customerService, feedbackConsultation, logo, progressBar, versionName);
    }
    // Reached only after a break; converts the numeric id into its package:type/name form for the
    // message, so a missing logo is reported with a name ending in id/logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
