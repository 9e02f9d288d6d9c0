/*
 * Wraps the girl_many_popwindow_view2 layout. inflate builds the view tree and passes its root to
 * bind, which looks up the content LinearLayout, the ok TextView and the year DatePickerView and
 * hands them to the private constructor with the root RelativeLayout. Callers read the views
 * through the public final fields, which are set once and never reassigned, and place getRoot()
 * wherever the layout should appear.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.zyyoona7.picker.DatePickerView;

public final class GirlManyPopwindowView2Binding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout wheelPopContentLayout;

  @NonNull
  public final TextView wheelPopwindowViewOk;

  @NonNull
  public final DatePickerView wheelPopwindowViewWheelYear;

  private GirlManyPopwindowView2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wheelPopContentLayout, @NonNull TextView wheelPopwindowViewOk,
      @NonNull DatePickerView wheelPopwindowViewWheelYear) {
    this.rootView = rootView;
    this.wheelPopContentLayout = wheelPopContentLayout;
    this.wheelPopwindowViewOk = wheelPopwindowViewOk;
    this.wheelPopwindowViewWheelYear = wheelPopwindowViewWheelYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GirlManyPopwindowView2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirlManyPopwindowView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still supplies layout params for it; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.girl_many_popwindow_view2, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirlManyPopwindowView2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.wheel_pop_content_layout;
      LinearLayout wheelPopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopContentLayout == null) {
        break missingId;
      }

      id = R.id.wheel_popwindow_view_ok;
      TextView wheelPopwindowViewOk = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewOk == null) {
        break missingId;
      }

      id = R.id.wheel_popwindow_view_wheel_year;
      DatePickerView wheelPopwindowViewWheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewWheelYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new GirlManyPopwindowView2Binding((RelativeLayout) rootView, wheelPopContentLayout,
          wheelPopwindowViewOk, wheelPopwindowViewWheelYear);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
