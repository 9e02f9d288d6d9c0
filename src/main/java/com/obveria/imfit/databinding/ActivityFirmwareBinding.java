/*
 * Ties the activity_firmware layout to typed fields. bind finds eight required views by id beneath
 * the root, in a fixed order, and builds the binding only when all of them are present; both
 * inflate overloads inflate the layout and defer to bind. A missing view ends binding with a
 * NullPointerException that names the first absent id. The fields are final and set once, so a
 * binding always refers to the views of a single inflated hierarchy.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * downloadStart, downloadUpdateProgressPoint and updateStart are the Button fields;
   * downloadUpdateProgressPoint is a Button while updateProgressPoint is a TextView, so the
   * similar names do not share a type.
   */
  @NonNull
  public final Button downloadStart;

  @NonNull
  public final Button downloadUpdateProgressPoint;

  /**
   * pointLayout and pointTexts are LinearLayout containers and differ from pointText, a TextView,
   * by one letter, so check the type when choosing among them.
   */
  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final LinearLayout pointTexts;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final TextView updateProgressPoint;

  @NonNull
  public final Button updateStart;

  private ActivityFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadStart, @NonNull Button downloadUpdateProgressPoint,
      @NonNull LinearLayout pointLayout, @NonNull TextView pointText,
      @NonNull LinearLayout pointTexts, @NonNull TextView pointTitle,
      @NonNull TextView updateProgressPoint, @NonNull Button updateStart) {
    this.rootView = rootView;
    this.downloadStart = downloadStart;
    this.downloadUpdateProgressPoint = downloadUpdateProgressPoint;
    this.pointLayout = pointLayout;
    this.pointText = pointText;
    this.pointTexts = pointTexts;
    this.pointTitle = pointTitle;
    this.updateProgressPoint = updateProgressPoint;
    this.updateStart = updateStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout's root rather than the parent;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Checks download_start first and update_start last, so when several ids are missing, the one
    // reported is the earliest in that order.
    missingId: {
      id = R.id.download_start;
      Button downloadStart = ViewBindings.findChildViewById(rootView, id);
      if (downloadStart == null) {
        break missingId;
      }

      id = R.id.download_update_progress_point;
      Button downloadUpdateProgressPoint = ViewBindings.findChildViewById(rootView, id);
      if (downloadUpdateProgressPoint == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_text;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.point_texts;
      LinearLayout pointTexts = ViewBindings.findChildViewById(rootView, id);
      if (pointTexts == null) {
        break missingId;
      }

      id = R.id.point_title;
      TextView pointTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.update_progress_point;
      TextView updateProgressPoint = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressPoint == null) {
        break missingId;
      }

      id = R.id.update_start;
      Button updateStart = ViewBindings.findChildViewById(rootView, id);
      if (updateStart == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to ConstraintLayout can still throw
      // ClassCastException for a root of another type.
      return new ActivityFirmwareBinding((ConstraintLayout) rootView, downloadStart,
          downloadUpdateProgressPoint, pointLayout, pointText, pointTexts, pointTitle,
          updateProgressPoint, updateStart);
    }
    // Converts the failing id into its full resource name for the message; an id these resources
    // do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
