package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemBloodSugarViewpageView3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button nextOrOk;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView t82;

  @NonNull
  public final TextView tMorning;

  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final LinearLayout view5;

  @NonNull
  public final RadioButton yes;

  private ItemBloodSugarViewpageView3Binding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull Button nextOrOk, @NonNull RadioGroup radioGroup, @NonNull TextView t82, @NonNull TextView tMorning, @NonNull LinearLayout view4, @NonNull LinearLayout view5, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.back = back;
    this.nextOrOk = nextOrOk;
    this.radioGroup = radioGroup;
    this.t82 = t82;
    this.tMorning = tMorning;
    this.view4 = view4;
    this.view5 = view5;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarViewpageView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarViewpageView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_sugar_viewpage_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarViewpageView3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next_or_ok;
      Button nextOrOk = ViewBindings.findChildViewById(rootView, id);
      if (nextOrOk == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.t82;
      TextView t82 = ViewBindings.findChildViewById(rootView, id);
      if (t82 == null) {
        break missingId;
      }

      id = R.id.t_morning;
      TextView tMorning = ViewBindings.findChildViewById(rootView, id);
      if (tMorning == null) {
        break missingId;
      }

      id = R.id.view4;
      LinearLayout view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      LinearLayout view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new ItemBloodSugarViewpageView3Binding((LinearLayout) rootView, back, nextOrOk, radioGroup, t82, tMorning, view4, view5, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
