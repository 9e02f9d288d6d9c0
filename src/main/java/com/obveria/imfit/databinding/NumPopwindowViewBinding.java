/*
 * Binds num_popwindow_view, a RelativeLayout root containing an inner LinearLayout, cancel and ok
 * TextViews, and a WheelView. inflate produces the tree without attaching it unless asked, then
 * bind finds the four children by id in turn. Only a complete set yields a binding; the first
 * missing child aborts with a NullPointerException carrying its resource name.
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

/**
 * Binds num_popwindow_view. wheelView is the app's own com.obveria.imfit.view.wheel.WheelView, not
 * the com.contrarywind one used by the options picker.
 */
public final class NumPopwindowViewBinding implements ViewBinding {
  /**
   * Unlike the chart items, the root here is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  /**
   * An inner container, separate from rootView; bind requires it alongside the buttons and the
   * wheel.
   */
  @NonNull
  public final LinearLayout wheelPopContentLayout;

  @NonNull
  public final WheelView wheelView;

  private NumPopwindowViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull LinearLayout wheelPopContentLayout,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.wheelPopContentLayout = wheelPopContentLayout;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumPopwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumPopwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated RelativeLayout. A true
    // attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.num_popwindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumPopwindowViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // cancel is checked first, then ok, the content layout and the wheel; the first absent one
      // ends the search and its id is the one reported.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.wheel_pop_content_layout;
      LinearLayout wheelPopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelPopContentLayout == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only with all four children found; the cast requires the inflated root to be a
      // RelativeLayout.
      return new NumPopwindowViewBinding((RelativeLayout) rootView, cancel, ok,
          wheelPopContentLayout, wheelView);
    }
    // For example "com.obveria.imfit:id/wheelView" when the wheel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
