/*
 * Binds list_item_linechart, a LinearLayout root with a LineChart from MPAndroidChart, one
 * ImageView and eight TextViews, exposing each as a non-null public field. The two inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the nine children one
 * after another, and the constructor runs only if every lookup succeeds. Callers therefore get a
 * fully populated binding or a NullPointerException that names the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;

public final class ListItemLinechartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * The only ImageView here; all the other children apart from chart are TextViews.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unitDesc1;

  @NonNull
  public final TextView unitDesc2;

  /**
   * Bound from the id x_labels: the snake_case id is turned into the camelCase field name, and the
   * same holds for yLabels and y_labels.
   */
  @NonNull
  public final TextView xLabels;

  @NonNull
  public final TextView yLabels;

  /**
   * Takes the views in the same order bind finds them; private, so every field has passed bind's
   * null check.
   */
  private ListItemLinechartBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull ImageView icon, @NonNull TextView num1, @NonNull TextView num2,
      @NonNull TextView title, @NonNull TextView unitDesc1, @NonNull TextView unitDesc2,
      @NonNull TextView xLabels, @NonNull TextView yLabels) {
    this.rootView = rootView;
    this.chart = chart;
    this.icon = icon;
    this.num1 = num1;
    this.num2 = num2;
    this.title = title;
    this.unitDesc1 = unitDesc1;
    this.unitDesc2 = unitDesc2;
    this.xLabels = xLabels;
    this.yLabels = yLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLinechartBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root carries no parent-specific layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated LinearLayout itself, not the parent.
    // Attaching is left to the addView call, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_linechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLinechartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Only the first gap is reported: if both icon and num2 are missing, the block breaks at
      // icon with id still R.id.icon, and num2 is never looked up.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitDesc1;
      TextView unitDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (unitDesc1 == null) {
        break missingId;
      }

      id = R.id.unitDesc2;
      TextView unitDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (unitDesc2 == null) {
        break missingId;
      }

      id = R.id.x_labels;
      TextView xLabels = ViewBindings.findChildViewById(rootView, id);
      if (xLabels == null) {
        break missingId;
      }

      id = R.id.y_labels;
      TextView yLabels = ViewBindings.findChildViewById(rootView, id);
      if (yLabels == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a LinearLayout fails at
      // this cast with a ClassCastException rather than the missing-view message.
      return new ListItemLinechartBinding((LinearLayout) rootView, chart, icon, num1, num2, title,
          unitDesc1, unitDesc2, xLabels, yLabels);
    }
    // The name comes out in "package:id/entry" form, for example "com.obveria.imfit:id/y_labels".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
