/*
 * Binds the activity_health_monitoring layout, whose root must be a ConstraintLayout, to an object
 * holding its CalendarView, ListView and ImageView as final fields. Each inflate overload inflates
 * without attaching, adds the root to parent only when asked, and then calls bind. bind searches
 * for the three ids in a fixed order and throws a NullPointerException naming the first one
 * absent, so a returned binding never has a null field.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityHealthMonitoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ListView healthMonitoringList;

  @NonNull
  public final ImageView progress;

  /**
   * Private, so the only way in is bind, which has already checked that none of the three views is
   * null.
   */
  private ActivityHealthMonitoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ListView healthMonitoringList,
      @NonNull ImageView progress) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.healthMonitoringList = healthMonitoringList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; a non-null parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_health_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthMonitoringBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Example: if calendarView and healthMonitoringList are found but progress is not, id is
    // R.id.progress on leaving the block and the message names that resource.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.healthMonitoringList;
      ListView healthMonitoringList = ViewBindings.findChildViewById(rootView, id);
      if (healthMonitoringList == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActivityHealthMonitoringBinding((ConstraintLayout) rootView, calendarView,
          healthMonitoringList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
