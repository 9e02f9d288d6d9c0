/*
 * Binds the activity_forget_password layout to typed fields. bind looks up ten required views by
 * id beneath the root, among them four EditTexts, a Button, a ProgressBar and two TextViews, and
 * calls the private constructor only when every lookup succeeds. Both inflate overloads inflate
 * the layout and then delegate to bind, so a binding exists only with all fields non-null. The
 * first absent id in lookup order is reported through a NullPointerException that carries its
 * resource name.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * againPassword, encode, password and username are the four EditText fields; the binding holds
   * only references, and reading or checking the entered text is left to callers.
   */
  @NonNull
  public final EditText againPassword;

  /**
   * cacel and getCode are TextViews rather than Buttons, so any click handling goes through the
   * plain View click listener.
   */
  @NonNull
  public final TextView cacel;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText encode;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView icSms;

  /**
   * Only a ProgressBar reference; its initial state is whatever the layout declares, and nothing
   * in this class changes it.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button reset;

  @NonNull
  public final EditText username;

  /**
   * Private, so only bind calls it, after all ten views have been checked; it therefore stores
   * references without null checks.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText againPassword, @NonNull TextView cacel, @NonNull LinearLayout editLayout,
      @NonNull EditText encode, @NonNull TextView getCode, @NonNull ImageView icSms,
      @NonNull ProgressBar loading, @NonNull EditText password, @NonNull Button reset,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.againPassword = againPassword;
    this.cacel = cacel;
    this.editLayout = editLayout;
    this.encode = encode;
    this.getCode = getCode;
    this.icSms = icSms;
    this.loading = loading;
    this.password = password;
    this.reset = reset;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller puts getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned root is the layout's top view; attaching, if requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run from againPassword to username; for example, if both ic_sms and reset are
    // missing, id is R.id.ic_sms when the break fires, and that name is the one in the message.
    missingId: {
      id = R.id.againPassword;
      EditText againPassword = ViewBindings.findChildViewById(rootView, id);
      if (againPassword == null) {
        break missingId;
      }

      id = R.id.cacel;
      TextView cacel = ViewBindings.findChildViewById(rootView, id);
      if (cacel == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.encode;
      EditText encode = ViewBindings.findChildViewById(rootView, id);
      if (encode == null) {
        break missingId;
      }

      id = R.id.getCode;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.ic_sms;
      ImageView icSms = ViewBindings.findChildViewById(rootView, id);
      if (icSms == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the root is another
      // type, even with all ten views found.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, againPassword, cacel,
          editLayout, encode, getCode, icSms, loading, password, reset, username);
    }
    // Gives the full resource name of the failing id, or throws Resources.NotFoundException if the
    // id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
