/*
 * Binds the activity_watch_app_details layout to an object holding its ConstraintLayout root and
 * seven child views: two text views, an install button, an icon, a progressBar image, a rating bar
 * and a RecyclerView. Callers inflate through either inflate overload or wrap an existing view
 * with bind. bind checks the seven ids in declaration order and either returns a fully populated
 * binding or throws a NullPointerException naming the first absent id.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityWatchAppDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button downloadInstall;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Declared as ImageView, not ProgressBar. The layout view under this id must be an ImageView or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityWatchAppDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull Button downloadInstall, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView progressBar, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.desc = desc;
    this.downloadInstall = downloadInstall;
    this.icon = icon;
    this.name = name;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root stays the layout's own root view and can be passed to
    // bind. The parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_watch_app_details, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchAppDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the identifier it was
    // searching for.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ActivityWatchAppDetailsBinding((ConstraintLayout) rootView, desc, downloadInstall,
          icon, name, progressBar, ratingBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
