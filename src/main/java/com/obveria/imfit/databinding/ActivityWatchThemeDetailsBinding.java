/*
 * Binds the activity_watch_theme_details layout to an object holding its RelativeLayout root and
 * eleven child views, including a ViewPager, the text views t111, t222 and t333, and a point_frame
 * FrameLayout. ActivityWallDetailBinding also binds all eleven of these ids, but there the root is
 * a ConstraintLayout instead of a RelativeLayout. Both inflate overloads end in bind. bind returns
 * a binding only when every id is found, and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obveria.imfit.R;

public final class ActivityWatchThemeDetailsBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; getRoot returns it with that type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button downloadInstall;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout pointFrame;

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final TextView replaceBg;

  @NonNull
  public final TextView t111;

  @NonNull
  public final TextView t222;

  @NonNull
  public final TextView t333;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView wallImg;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private ActivityWatchThemeDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull Button downloadInstall, @NonNull TextView name, @NonNull FrameLayout pointFrame,
      @NonNull ImageView progressBar, @NonNull TextView replaceBg, @NonNull TextView t111,
      @NonNull TextView t222, @NonNull TextView t333, @NonNull ViewPager viewPager,
      @NonNull ImageView wallImg) {
    this.rootView = rootView;
    this.desc = desc;
    this.downloadInstall = downloadInstall;
    this.name = name;
    this.pointFrame = pointFrame;
    this.progressBar = progressBar;
    this.replaceBg = replaceBg;
    this.t111 = t111;
    this.t222 = t222;
    this.t333 = t333;
    this.viewPager = viewPager;
    this.wallImg = wallImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchThemeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchThemeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_watch_theme_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchThemeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If replace_bg and wallImg are both missing, the message names
    // replace_bg, the sixth check, and not wallImg, the eleventh.
    missingId: {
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

      // Throws a ClassCastException, not the NullPointerException below, when all the views exist
      // but the root is not a RelativeLayout.
      return new ActivityWatchThemeDetailsBinding((RelativeLayout) rootView, desc, downloadInstall,
          name, pointFrame, progressBar, replaceBg, t111, t222, t333, viewPager, wallImg);
    }
    // id holds the last identifier assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
