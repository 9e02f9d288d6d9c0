/*
 * Binds the activity_wall_detail layout to a typed object holding its root ConstraintLayout and
 * twenty-six child views, so callers reach each view through a final field instead of repeated id
 * lookups. Both inflate overloads inflate the layout and hand the result to bind. bind resolves
 * every child id in a fixed order and calls the private constructor only when all of them are
 * present. The first id that cannot be found stops the lookup and is reported by resource name in
 * a NullPointerException, so a binding object never exists with a missing view. The fields are set
 * once in the constructor and never reassigned.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obveria.imfit.R;

public final class ActivityWallDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton center;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button downloadInstall;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final RadioButton leftBottom;

  @NonNull
  public final RadioButton leftTop;

  @NonNull
  public final RadioGroup locationGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout pointFrame;

  /**
   * Typed as ImageView, so the layout view under this id must be an ImageView or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView replaceBg;

  @NonNull
  public final RadioButton rightBottom;

  @NonNull
  public final RadioButton rightTop;

  @NonNull
  public final LinearLayout rtkEditLayout;

  @NonNull
  public final TextView t111;

  @NonNull
  public final TextView t222;

  @NonNull
  public final TextView t333;

  @NonNull
  public final ImageView testImg1;

  @NonNull
  public final ImageView testImg2;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeLabel2;

  @NonNull
  public final RelativeLayout timeLabelLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView wallImg;

  @NonNull
  public final RelativeLayout wallImgLayout;

  /**
   * Private so that instances come only from bind, which passes each view only after checking that
   * it is non-null. The argument order must match the order of the call at the end of bind.
   */
  private ActivityWallDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton center, @NonNull RecyclerView colorRecycler, @NonNull TextView desc,
      @NonNull Button downloadInstall, @NonNull LinearLayout editLayout,
      @NonNull RadioButton leftBottom, @NonNull RadioButton leftTop,
      @NonNull RadioGroup locationGroup, @NonNull TextView name, @NonNull FrameLayout pointFrame,
      @NonNull ImageView progressBar, @NonNull TextView replaceBg, @NonNull RadioButton rightBottom,
      @NonNull RadioButton rightTop, @NonNull LinearLayout rtkEditLayout, @NonNull TextView t111,
      @NonNull TextView t222, @NonNull TextView t333, @NonNull ImageView testImg1,
      @NonNull ImageView testImg2, @NonNull TextView timeLabel, @NonNull TextView timeLabel2,
      @NonNull RelativeLayout timeLabelLayout, @NonNull ViewPager viewPager,
      @NonNull ImageView wallImg, @NonNull RelativeLayout wallImgLayout) {
    this.rootView = rootView;
    // Each field is assigned once from its parameter and is final, so pointing a field at a
    // different view needs a new binding.
    this.center = center;
    this.colorRecycler = colorRecycler;
    this.desc = desc;
    this.downloadInstall = downloadInstall;
    this.editLayout = editLayout;
    this.leftBottom = leftBottom;
    this.leftTop = leftTop;
    this.locationGroup = locationGroup;
    this.name = name;
    this.pointFrame = pointFrame;
    this.progressBar = progressBar;
    this.replaceBg = replaceBg;
    this.rightBottom = rightBottom;
    this.rightTop = rightTop;
    this.rtkEditLayout = rtkEditLayout;
    this.t111 = t111;
    this.t222 = t222;
    this.t333 = t333;
    this.testImg1 = testImg1;
    this.testImg2 = testImg2;
    this.timeLabel = timeLabel;
    this.timeLabel2 = timeLabel2;
    this.timeLabelLayout = timeLabelLayout;
    this.viewPager = viewPager;
    this.wallImg = wallImg;
    this.wallImgLayout = wallImgLayout;
  }

  /**
   * Returns the rootView stored at construction, so every call yields the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated without parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityWallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout parameters can be resolved, then attaches the
   * root by hand only when asked.
   */
  @NonNull
  public static ActivityWallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view and
    // not parent; bind needs that view to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_wall_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; with false the parent may be null.
    if (attachToParent) {
      // Added after inflation, so the root keeps the layout parameters that were built from parent
      // during inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an already inflated view. rootView must be a ConstraintLayout that contains every id
   * below, or this method throws.
   */
  @NonNull
  public static ActivityWallDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the identifier that failed.
    missingId: {
      // Each step stores its id before the lookup, so the error message names exactly the view
      // that was missing.
      id = R.id.center;
      RadioButton center = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first null. If both desc and name were
      // absent, only desc would be reported, because it is checked third and name ninth.
      if (center == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.downloadInstall;
      Button downloadInstall = ViewBindings.findChildViewById(rootView, id);
      if (downloadInstall == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.left_bottom;
      RadioButton leftBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftBottom == null) {
        break missingId;
      }

      id = R.id.left_top;
      RadioButton leftTop = ViewBindings.findChildViewById(rootView, id);
      if (leftTop == null) {
        break missingId;
      }

      id = R.id.locationGroup;
      RadioGroup locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.point_frame;
      FrameLayout pointFrame = ViewBindings.findChildViewById(rootView, id);
      if (pointFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replace_bg;
      TextView replaceBg = ViewBindings.findChildViewById(rootView, id);
      if (replaceBg == null) {
        break missingId;
      }

      id = R.id.right_bottom;
      RadioButton rightBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.right_top;
      RadioButton rightTop = ViewBindings.findChildViewById(rootView, id);
      if (rightTop == null) {
        break missingId;
      }

      id = R.id.rtkEditLayout;
      LinearLayout rtkEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtkEditLayout == null) {
        break missingId;
      }

      id = R.id.t111;
      TextView t111 = ViewBindings.findChildViewById(rootView, id);
      if (t111 == null) {
        break missingId;
      }

      id = R.id.t222;
      TextView t222 = ViewBindings.findChildViewById(rootView, id);
      if (t222 == null) {
        break missingId;
      }

      id = R.id.t333;
      TextView t333 = ViewBindings.findChildViewById(rootView, id);
      if (t333 == null) {
        break missingId;
      }

      id = R.id.testImg1;
      ImageView testImg1 = ViewBindings.findChildViewById(rootView, id);
      if (testImg1 == null) {
        break missingId;
      }

      id = R.id.testImg2;
      ImageView testImg2 = ViewBindings.findChildViewById(rootView, id);
      if (testImg2 == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel2;
      TextView timeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel2 == null) {
        break missingId;
      }

      id = R.id.timeLabelLayout;
      RelativeLayout timeLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallImg;
      ImageView wallImg = ViewBindings.findChildViewById(rootView, id);
      if (wallImg == null) {
        break missingId;
      }

      id = R.id.wallImgLayout;
      RelativeLayout wallImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallImgLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws a ClassCastException
      // if the root view is not a ConstraintLayout.
      return new ActivityWallDetailBinding((ConstraintLayout) rootView, center, colorRecycler,
          desc, downloadInstall, editLayout, leftBottom, leftTop, locationGroup, name, pointFrame,
          progressBar, replaceBg, rightBottom, rightTop, rtkEditLayout, t111, t222, t333, testImg1,
          testImg2, timeLabel, timeLabel2, timeLabelLayout, viewPager, wallImg, wallImgLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
