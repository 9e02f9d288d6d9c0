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

public final class DialogPermissonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dpCancel;

  @NonNull
  public final TextView dpOk;

  @NonNull
  public final TextView dpText;

  @NonNull
  public final TextView dpTitle;

  private DialogPermissonBinding(@NonNull LinearLayout rootView, @NonNull TextView dpCancel, @NonNull TextView dpOk, @NonNull TextView dpText, @NonNull TextView dpTitle) {
    this.rootView = rootView;
    this.dpCancel = dpCancel;
    this.dpOk = dpOk;
    this.dpText = dpText;
    this.dpTitle = dpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permisson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dp_cancel;
      TextView dpCancel = ViewBindings.findChildViewById(rootView, id);
      if (dpCancel == null) {
        break missingId;
      }

      id = R.id.dp_ok;
      TextView dpOk = ViewBindings.findChildViewById(rootView, id);
      if (dpOk == null) {
        break missingId;
      }

      id = R.id.dp_text;
      TextView dpText = ViewBindings.findChildViewById(rootView, id);
      if (dpText == null) {
        break missingId;
      }

      id = R.id.dp_title;
      TextView dpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dpTitle == null) {
        break missingId;
      }

      return new DialogPermissonBinding((LinearLayout) rootView, dpCancel, dpOk, dpText, dpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
