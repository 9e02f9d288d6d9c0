/*
 * Binds the diving header layout, a RelativeLayout root with one required text view, to a typed
 * holder. inflate creates the tree and passes it to bind, and bind either finds dataPicker2 among
 * the root's children or throws a NullPointerException that names its id.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivityDivingFragment2HeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dataPicker2;

  private ItemActivityDivingFragment2HeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dataPicker2) {
    this.rootView = rootView;
    this.dataPicker2 = dataPicker2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityDivingFragment2HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDivingFragment2HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the method returns the layout root instead of parent;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_activity_diving_fragment2_header, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityDivingFragment2HeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.dataPicker2;
      TextView dataPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker2 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after the lookup, so a missing dataPicker2 is reported before
      // a root of the wrong type.
      return new ItemActivityDivingFragment2HeaderBinding((RelativeLayout) rootView, dataPicker2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
