/*
 * Binds list_item_scatterchart: a LinearLayout root carrying an MPAndroidChart ScatterChart plus
 * title, unit and value TextViews. Its layout and field set are the same as the line-chart item
 * with two children, except for the chart type. inflate builds the view tree and bind pulls the
 * four children out by id, throwing a NullPointerException with the id's resource name if one is
 * absent.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.obveria.imfit.R;

public final class ListItemScatterchartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ScatterChart; the lookup assigns into this type, so a view with this id that is
   * not a ScatterChart fails with a ClassCastException in bind.
   */
  @NonNull
  public final ScatterChart chart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  private ListItemScatterchartBinding(@NonNull LinearLayout rootView,
      @NonNull ScatterChart chart, @NonNull TextView title, @NonNull TextView unit,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.chart = chart;
    this.title = title;
    this.unit = unit;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScatterchartBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScatterchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params, and false keeps the
    // result the inflated root. A true attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.list_item_scatterchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScatterchartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in field order: chart, title, unit, value. A missing value with the rest present
      // leaves id at R.id.value for the message.
      id = R.id.chart;
      ScatterChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Runs only when all four views were found; the cast assumes the layout root is a
      // LinearLayout.
      return new ListItemScatterchartBinding((LinearLayout) rootView, chart, title, unit, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
