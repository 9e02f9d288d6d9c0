/*
 * Binds the views of the activity_receive_payment layout to typed fields so callers reach them
 * without their own findViewById calls. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up eleven child views by id, stops at the first one that is absent and
 * throws. Otherwise it builds one instance whose fields are all non-null, and getRoot returns the
 * ConstraintLayout that bind was given.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityReceivePaymentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alipay;

  @NonNull
  public final ImageView alipayPoint;

  @NonNull
  public final ImageButton alipayQc;

  @NonNull
  public final RelativeLayout alipayQcLayout;

  @NonNull
  public final CheckBox checkBoxAlipay;

  @NonNull
  public final CheckBox checkBoxWx;

  @NonNull
  public final Button sendQc;

  @NonNull
  public final TextView weixin;

  @NonNull
  public final ImageView wxPoint;

  @NonNull
  public final ImageButton wxQc;

  @NonNull
  public final RelativeLayout wxQcLayout;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private ActivityReceivePaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alipay,
      @NonNull ImageView alipayPoint, @NonNull ImageButton alipayQc,
      @NonNull RelativeLayout alipayQcLayout, @NonNull CheckBox checkBoxAlipay,
      @NonNull CheckBox checkBoxWx, @NonNull Button sendQc, @NonNull TextView weixin,
      @NonNull ImageView wxPoint, @NonNull ImageButton wxQc, @NonNull RelativeLayout wxQcLayout) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.alipayPoint = alipayPoint;
    this.alipayQc = alipayQc;
    this.alipayQcLayout = alipayQcLayout;
    this.checkBoxAlipay = checkBoxAlipay;
    this.checkBoxWx = checkBoxWx;
    this.sendQc = sendQc;
    this.weixin = weixin;
    this.wxPoint = wxPoint;
    this.wxQc = wxQc;
    this.wxQcLayout = wxQcLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching, when asked for, happens in the next step with a plain addView.
    View root = inflater.inflate(R.layout.activity_receive_payment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is set before each one so it still holds the failing id
    // after the break. If both alipay_qc and wx_qc were absent, the exception would name alipay_qc
    // because it is checked earlier, and nothing after it is looked up.
    missingId: {
      id = R.id.alipay;
      TextView alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.alipay_point;
      ImageView alipayPoint = ViewBindings.findChildViewById(rootView, id);
      if (alipayPoint == null) {
        break missingId;
      }

      id = R.id.alipay_qc;
      ImageButton alipayQc = ViewBindings.findChildViewById(rootView, id);
      if (alipayQc == null) {
        break missingId;
      }

      id = R.id.alipay_qc_layout;
      RelativeLayout alipayQcLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayQcLayout == null) {
        break missingId;
      }

      id = R.id.checkBox_alipay;
      CheckBox checkBoxAlipay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlipay == null) {
        break missingId;
      }

      id = R.id.checkBox_wx;
      CheckBox checkBoxWx = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWx == null) {
        break missingId;
      }

      id = R.id.send_qc;
      Button sendQc = ViewBindings.findChildViewById(rootView, id);
      if (sendQc == null) {
        break missingId;
      }

      id = R.id.weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      id = R.id.wx_point;
      ImageView wxPoint = ViewBindings.findChildViewById(rootView, id);
      if (wxPoint == null) {
        break missingId;
      }

      id = R.id.wx_qc;
      ImageButton wxQc = ViewBindings.findChildViewById(rootView, id);
      if (wxQc == null) {
        break missingId;
      }

      id = R.id.wx_qc_layout;
      RelativeLayout wxQcLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxQcLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout.
      return new ActivityReceivePaymentBinding((ConstraintLayout) rootView, alipay, alipayPoint,
          alipayQc, alipayQcLayout, checkBoxAlipay, checkBoxWx, sendQc, weixin, wxPoint, wxQc,
          wxQcLayout);
    }
    // getResourceName yields the full package:type/entry name, such as
    // com.obveria.imfit:id/send_qc if send_qc were the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
