package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyRulerView;

public final class ItemBloodSugarViewpageView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final Button next;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MyRulerView scaleviewAge;

  private ItemBloodSugarViewpageView1Binding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull RadioButton female, @NonNull Button next, @NonNull RadioGroup radioGroup, @NonNull MyRulerView scaleviewAge) {
    this.rootView = rootView;
    this.back = back;
    this.female = female;
    this.next = next;
    this.radioGroup = radioGroup;
    this.scaleviewAge = scaleviewAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarViewpageView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarViewpageView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_sugar_viewpage_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarViewpageView1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scaleview_age;
      MyRulerView scaleviewAge = ViewBindings.findChildViewById(rootView, id);
      if (scaleviewAge == null) {
        break missingId;
      }

      return new ItemBloodSugarViewpageView1Binding((LinearLayout) rootView, back, female, next, radioGroup, scaleviewAge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
