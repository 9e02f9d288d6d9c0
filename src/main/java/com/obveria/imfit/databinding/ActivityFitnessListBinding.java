/*
 * Binds the activity_fitness_list layout. bind looks up three required views beneath a given root,
 * an ImageView, an ExpandableListView and a TextView, and constructs the binding only when each is
 * found; both inflate overloads inflate the layout and then call bind. A missing view produces a
 * NullPointerException naming the first absent id in the order bg_img, expanded_menu, title_name.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityFitnessListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * Typed as ExpandableListView, so callers can use its group and child API, such as setting an
   * ExpandableListAdapter, without a cast.
   */
  @NonNull
  public final ExpandableListView expandedMenu;

  @NonNull
  public final TextView titleName;

  private ActivityFitnessListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ExpandableListView expandedMenu, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.expandedMenu = expandedMenu;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the addView below does the attaching, so
    // bind receives the layout root and not the parent, and a null parent with attach set throws
    // there.
    View root = inflater.inflate(R.layout.activity_fitness_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.expanded_menu;
      ExpandableListView expandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenu == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must also be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ActivityFitnessListBinding((ConstraintLayout) rootView, bgImg, expandedMenu,
          titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
