/*
 * Wraps the girl_popwindow_view layout, which holds a single WheelView along with a content
 * LinearLayout and an ok TextView inside a RelativeLayout root. inflate produces the view tree and
 * calls bind, which resolves the three children by id and passes them with the root to the private
 * constructor. The resulting fields are final and non-null, so callers can use them directly after
 * construction.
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
import com.obveria.imfit.view.wheel.WheelView;

public final class GirlPopwindowViewBinding implements ViewBinding {
  /**
   * The root view bind was called with, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout wheelPopContentLayout;

  @NonNull
  public final TextView wheelPopwindowViewOk;

  @NonNull
  public final WheelView wheelPopwindowViewWheel;

  private GirlPopwindowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout wheelPopContentLayout, @NonNull TextView wheelPopwindowViewOk,
      @NonNull WheelView wheelPopwindowViewWheel) {
    this.rootView = rootView;
    this.wheelPopContentLayout = wheelPopContentLayout;
    this.wheelPopwindowViewOk = wheelPopwindowViewOk;
    this.wheelPopwindowViewWheel = wheelPopwindowViewWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GirlPopwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirlPopwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the inflated root rather than the parent; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.girl_popwindow_view, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirlPopwindowViewBinding bind(@NonNull View rootView) {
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

      // Reached only after the content layout and ok text were found, so a failure here reports
      // the wheel id.
      id = R.id.wheel_popwindow_view_wheel;
      WheelView wheelPopwindowViewWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopwindowViewWheel == null) {
        break missingId;
      }

      // Throws ClassCastException if the top-level view of the layout is not a RelativeLayout.
      return new GirlPopwindowViewBinding((RelativeLayout) rootView, wheelPopContentLayout,
          wheelPopwindowViewOk, wheelPopwindowViewWheel);
    }
    // The id still held from the failed lookup is turned into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
