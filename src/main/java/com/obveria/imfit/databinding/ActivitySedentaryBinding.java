/*
 * Binds the activity_sedentary layout's ListView and its TwinklingRefreshLayout, a view from the
 * com.lcodecore.tkrefreshlayout package, to fields. inflate creates the layout and passes its root
 * to bind. bind finds listview and then refreshAllSettingsLayout by id, throwing a
 * NullPointerException naming the first one absent, and otherwise returns a binding holding both
 * plus the root.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;

public final class ActivitySedentaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TwinklingRefreshLayout refreshAllSettingsLayout;

  private ActivitySedentaryBinding(@NonNull ConstraintLayout rootView, @NonNull ListView listview,
      @NonNull TwinklingRefreshLayout refreshAllSettingsLayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.refreshAllSettingsLayout = refreshAllSettingsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.activity_sedentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySedentaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Checked only after listview is found, so if both are missing the exception names listview.
      id = R.id.refreshAllSettingsLayout;
      TwinklingRefreshLayout refreshAllSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshAllSettingsLayout == null) {
        break missingId;
      }

      // Both views are present here; the root must also be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivitySedentaryBinding((ConstraintLayout) rootView, listview,
          refreshAllSettingsLayout);
    }
    // Reports the failing id by resource name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
