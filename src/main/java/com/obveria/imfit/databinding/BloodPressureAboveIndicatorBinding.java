/*
 * Binds the blood_pressure_above_indicator layout, a LinearLayout root holding a single
 * highestNumber text view, to a typed object. Inflating and binding follow the same path as the
 * other bindings: inflate without attaching, add to the parent only when asked, then bind.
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

import com.obveria.imfit.R;

public final class BloodPressureAboveIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView highestNumber;

  private BloodPressureAboveIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView highestNumber) {
    this.rootView = rootView;
    this.highestNumber = highestNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureAboveIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPressureAboveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.blood_pressure_above_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureAboveIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required view, the error path is reached only when the highestNumber id is missing.
    missingId: {
      id = R.id.highestNumber;
      TextView highestNumber = ViewBindings.findChildViewById(rootView, id);
      if (highestNumber == null) {
        break missingId;
      }

      return new BloodPressureAboveIndicatorBinding((LinearLayout) rootView, highestNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
