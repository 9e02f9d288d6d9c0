/*
 * Holds typed references to the views of the activity_setting_info1 layout so callers can use them
 * without their own lookups. A caller gets an instance either from inflate, which builds the
 * layout and passes its root to bind, or from bind on a tree that is already inflated. bind
 * resolves eleven child IDs in a fixed order and constructs the object only when every one is
 * found, so each public field is non-null for the life of the instance. The constructor is
 * private, so these static methods are the only way to create one.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;

public final class ActivitySettingInfo1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is typed as ConstraintLayout
   * because bind casts the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkMan;

  @NonNull
  public final CheckBox checkWoman;

  @NonNull
  public final ImageView icNan;

  @NonNull
  public final ImageView icNv;

  @NonNull
  public final RelativeLayout man;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView noSet;

  /**
   * TwinklingRefreshLayout comes from the tkrefreshlayout library rather than the platform, so the
   * view with this ID in the layout must be of that class or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TwinklingRefreshLayout refreshAllSettingsLayout;

  @NonNull
  public final TextView userBirth;

  @NonNull
  public final EditText userName;

  @NonNull
  public final RelativeLayout woman;

  /**
   * Called only from bind after every lookup has succeeded; it stores the views as given without
   * further checks.
   */
  private ActivitySettingInfo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkMan, @NonNull CheckBox checkWoman, @NonNull ImageView icNan,
      @NonNull ImageView icNv, @NonNull RelativeLayout man, @NonNull Button next,
      @NonNull TextView noSet, @NonNull TwinklingRefreshLayout refreshAllSettingsLayout,
      @NonNull TextView userBirth, @NonNull EditText userName, @NonNull RelativeLayout woman) {
    this.rootView = rootView;
    this.checkMan = checkMan;
    this.checkWoman = checkWoman;
    this.icNan = icNan;
    this.icNv = icNv;
    this.man = man;
    this.next = next;
    this.noSet = noSet;
    this.refreshAllSettingsLayout = refreshAllSettingsLayout;
    this.userBirth = userBirth;
    this.userName = userName;
    this.woman = woman;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere; the caller places getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies matching layout params and
    // the returned view is the layout root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_setting_info1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingInfo1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so on a break id names the first view that
    // was not found and later lookups are skipped.
    missingId: {
      id = R.id.check_man;
      CheckBox checkMan = ViewBindings.findChildViewById(rootView, id);
      if (checkMan == null) {
        break missingId;
      }

      id = R.id.check_woman;
      CheckBox checkWoman = ViewBindings.findChildViewById(rootView, id);
      if (checkWoman == null) {
        break missingId;
      }

      id = R.id.ic_nan;
      ImageView icNan = ViewBindings.findChildViewById(rootView, id);
      if (icNan == null) {
        break missingId;
      }

      id = R.id.ic_nv;
      ImageView icNv = ViewBindings.findChildViewById(rootView, id);
      if (icNv == null) {
        break missingId;
      }

      id = R.id.man;
      RelativeLayout man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.noSet;
      TextView noSet = ViewBindings.findChildViewById(rootView, id);
      if (noSet == null) {
        break missingId;
      }

      id = R.id.refreshAllSettingsLayout;
      TwinklingRefreshLayout refreshAllSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshAllSettingsLayout == null) {
        break missingId;
      }

      id = R.id.userBirth;
      TextView userBirth = ViewBindings.findChildViewById(rootView, id);
      if (userBirth == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.woman;
      RelativeLayout woman = ViewBindings.findChildViewById(rootView, id);
      if (woman == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; binding a root of another
      // type throws ClassCastException here.
      return new ActivitySettingInfo1Binding((ConstraintLayout) rootView, checkMan, checkWoman,
          icNan, icNv, man, next, noSet, refreshAllSettingsLayout, userBirth, userName, woman);
    }
    // Converts the failing ID to its resource name: if check_man is found but check_woman is not,
    // id is R.id.check_woman and the message ends with a name of the form package:id/check_woman.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
