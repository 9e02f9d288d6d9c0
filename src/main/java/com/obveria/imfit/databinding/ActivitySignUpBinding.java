/*
 * Binds the fifteen views of the activity_sign_up layout, among them four EditTexts, a CheckBox, a
 * ProgressBar, a Button and two MyTextView instances. inflate builds the layout and hands the root
 * to bind, which looks up each ID in a fixed order under that root. The binding is constructed
 * only when every view is present, so all public fields are non-null on any returned instance. The
 * first missing view stops the lookup and raises a NullPointerException carrying its resource
 * name.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.obveria.imfit.view.MyTextView;

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText againPassword;

  @NonNull
  public final TextView cacel;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EditText encode;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView icSms;

  @NonNull
  public final CheckBox isAgree;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText password;

  /**
   * MyTextView is an app class, so the view with this ID must be of that type or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyTextView privacyPolicy;

  @NonNull
  public final TextView quickRegister;

  @NonNull
  public final Button register;

  /**
   * Like privacyPolicy, this needs a MyTextView in the layout under this ID.
   */
  @NonNull
  public final MyTextView userAgreement;

  @NonNull
  public final EditText username;

  /**
   * Reached only from bind, after every one of the fifteen lookups has returned non-null; the
   * views are stored unchanged.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText againPassword, @NonNull TextView cacel, @NonNull LinearLayout editLayout,
      @NonNull EditText encode, @NonNull TextView getCode, @NonNull TextView help,
      @NonNull ImageView icSms, @NonNull CheckBox isAgree, @NonNull ProgressBar loading,
      @NonNull EditText password, @NonNull MyTextView privacyPolicy,
      @NonNull TextView quickRegister, @NonNull Button register,
      @NonNull MyTextView userAgreement, @NonNull EditText username) {
    this.rootView = rootView;
    this.againPassword = againPassword;
    this.cacel = cacel;
    this.editLayout = editLayout;
    this.encode = encode;
    this.getCode = getCode;
    this.help = help;
    this.icSms = icSms;
    this.isAgree = isAgree;
    this.loading = loading;
    this.password = password;
    this.privacyPolicy = privacyPolicy;
    this.quickRegister = quickRegister;
    this.register = register;
    this.userAgreement = userAgreement;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment; the caller must display getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the parent only provides layout params and the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here would fail, so callers asking
      // for attachment must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it searches, so when a lookup returns null and breaks out, id
    // still identifies that view and the remaining lookups are skipped.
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

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.ic_sms;
      ImageView icSms = ViewBindings.findChildViewById(rootView, id);
      if (icSms == null) {
        break missingId;
      }

      id = R.id.isAgree;
      CheckBox isAgree = ViewBindings.findChildViewById(rootView, id);
      if (isAgree == null) {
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

      id = R.id.privacyPolicy;
      MyTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.quickRegister;
      TextView quickRegister = ViewBindings.findChildViewById(rootView, id);
      if (quickRegister == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      MyTextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list, which follows the order of
      // the lookups above.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, againPassword, cacel,
          editLayout, encode, getCode, help, icSms, isAgree, loading, password, privacyPolicy,
          quickRegister, register, userAgreement, username);
    }
    // For example, if the first eleven lookups succeed but register is absent, id is R.id.register
    // and the message ends with a name of the form package:id/register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
