/*
 * Binds the activity_alarm layout to eleven typed, final fields, including views from libraries: a
 * Material Components FloatingActionButton, a SwipeMenuListView and a TwinklingRefreshLayout. The
 * inflate overloads build the tree and defer to bind. bind resolves each id in turn and either
 * constructs the holder or throws, naming the first id it could not find.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;

public final class ActivityAlarmBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot; bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addAlarm;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final TwinklingRefreshLayout refreshAllSettingsLayout;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final TextView repeatTxt;

  @NonNull
  public final RelativeLayout ring;

  @NonNull
  public final TextView ringTxt;

  @NonNull
  public final FrameLayout setAlarmInfoLyout;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final RelativeLayout type;

  @NonNull
  public final TextView typeTxt;

  private ActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addAlarm, @NonNull SwipeMenuListView listView,
      @NonNull TwinklingRefreshLayout refreshAllSettingsLayout, @NonNull LinearLayout repeat,
      @NonNull TextView repeatTxt, @NonNull RelativeLayout ring, @NonNull TextView ringTxt,
      @NonNull FrameLayout setAlarmInfoLyout, @NonNull TimePicker timePicker,
      @NonNull RelativeLayout type, @NonNull TextView typeTxt) {
    this.rootView = rootView;
    this.addAlarm = addAlarm;
    this.listView = listView;
    this.refreshAllSettingsLayout = refreshAllSettingsLayout;
    this.repeat = repeat;
    this.repeatTxt = repeatTxt;
    this.ring = ring;
    this.ringTxt = ringTxt;
    this.setAlarmInfoLyout = setAlarmInfoLyout;
    this.timePicker = timePicker;
    this.type = type;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup below leaves this block early with id still holding that view's id,
    // so the constructor is skipped.
    missingId: {
      id = R.id.addAlarm;
      FloatingActionButton addAlarm = ViewBindings.findChildViewById(rootView, id);
      if (addAlarm == null) {
        break missingId;
      }

      id = R.id.listView;
      // Lookups stop at the first null, so the views after it are never searched. The order of
      // these checks decides which id is reported.
      SwipeMenuListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshAllSettingsLayout;
      // Assigning the generic result to TwinklingRefreshLayout casts it, so a view with this id
      // but another class throws ClassCastException instead of the missing-view error.
      TwinklingRefreshLayout refreshAllSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshAllSettingsLayout == null) {
        break missingId;
      }

      id = R.id.repeat;
      LinearLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeatTxt;
      TextView repeatTxt = ViewBindings.findChildViewById(rootView, id);
      if (repeatTxt == null) {
        break missingId;
      }

      id = R.id.ring;
      RelativeLayout ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.ringTxt;
      TextView ringTxt = ViewBindings.findChildViewById(rootView, id);
      if (ringTxt == null) {
        break missingId;
      }

      id = R.id.setAlarmInfoLyout;
      FrameLayout setAlarmInfoLyout = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmInfoLyout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.type;
      RelativeLayout type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeTxt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // TextViews and two RelativeLayouts), so a swap would still compile.
      return new ActivityAlarmBinding((ConstraintLayout) rootView, addAlarm, listView,
          refreshAllSettingsLayout, repeat, repeatTxt, ring, ringTxt, setAlarmInfoLyout, timePicker,
          type, typeTxt);
    }
    // Reached only through a break; id holds the first required view that was not found, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the name to the fixed prefix; throwing here means no partly filled holder is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
