package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemBloodSugarViewpageView5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final EditText mmol101139;

  @NonNull
  public final EditText mmol3910;

  @NonNull
  public final EditText mmolH139;

  @NonNull
  public final EditText mmolL39;

  @NonNull
  public final Button next;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final TextView tH139;

  @NonNull
  public final TextView tL39;

  private ItemBloodSugarViewpageView5Binding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull EditText mmol101139, @NonNull EditText mmol3910, @NonNull EditText mmolH139, @NonNull EditText mmolL39, @NonNull Button next, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4, @NonNull TextView tH139, @NonNull TextView tL39) {
    this.rootView = rootView;
    this.back = back;
    this.mmol101139 = mmol101139;
    this.mmol3910 = mmol3910;
    this.mmolH139 = mmolH139;
    this.mmolL39 = mmolL39;
    this.next = next;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.tH139 = tH139;
    this.tL39 = tL39;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarViewpageView5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarViewpageView5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_sugar_viewpage_view5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarViewpageView5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mmol101139;
      EditText mmol101139 = ViewBindings.findChildViewById(rootView, id);
      if (mmol101139 == null) {
        break missingId;
      }

      id = R.id.mmol3910;
      EditText mmol3910 = ViewBindings.findChildViewById(rootView, id);
      if (mmol3910 == null) {
        break missingId;
      }

      id = R.id.mmol_h139;
      EditText mmolH139 = ViewBindings.findChildViewById(rootView, id);
      if (mmolH139 == null) {
        break missingId;
      }

      id = R.id.mmol_l39;
      EditText mmolL39 = ViewBindings.findChildViewById(rootView, id);
      if (mmolL39 == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_button4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = R.id.t_h139;
      TextView tH139 = ViewBindings.findChildViewById(rootView, id);
      if (tH139 == null) {
        break missingId;
      }

      id = R.id.t_l39;
      TextView tL39 = ViewBindings.findChildViewById(rootView, id);
      if (tL39 == null) {
        break missingId;
      }

      return new ItemBloodSugarViewpageView5Binding((LinearLayout) rootView, back, mmol101139, mmol3910, mmolH139, mmolL39, next, radioButton, radioButton2, radioButton3, radioButton4, tH139, tL39);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
