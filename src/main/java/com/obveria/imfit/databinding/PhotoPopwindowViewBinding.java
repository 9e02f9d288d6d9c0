/*
 * Binds photo_popwindow_view, a RelativeLayout root with one LinearLayout and three RelativeLayout
 * children that callers can use as tap targets or containers. Both inflate overloads delegate to
 * bind. bind resolves each child by id, stops at the first missing one and reports it through a
 * NullPointerException built from getResourceName.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class PhotoPopwindowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from photo_canal_layout by turning the snake_case id into camelCase; the name is kept as
   * the id has it.
   */
  @NonNull
  public final RelativeLayout photoCanalLayout;

  @NonNull
  public final LinearLayout photoContentLayout;

  @NonNull
  public final RelativeLayout photoImagesLayout;

  @NonNull
  public final RelativeLayout photoPhotoLayout;

  private PhotoPopwindowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout photoCanalLayout, @NonNull LinearLayout photoContentLayout,
      @NonNull RelativeLayout photoImagesLayout, @NonNull RelativeLayout photoPhotoLayout) {
    this.rootView = rootView;
    this.photoCanalLayout = photoCanalLayout;
    this.photoContentLayout = photoContentLayout;
    this.photoImagesLayout = photoImagesLayout;
    this.photoPhotoLayout = photoPhotoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPopwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is unattached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPopwindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value and lets the inflater size params for the
    // parent. addView attaches the root only on request and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.photo_popwindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPopwindowViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The four lookups run in declaration order; for example, a layout lacking both
      // photo_images_layout and photo_photo_layout reports only photo_images_layout.
      id = R.id.photo_canal_layout;
      RelativeLayout photoCanalLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoCanalLayout == null) {
        break missingId;
      }

      id = R.id.photo_content_layout;
      LinearLayout photoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoContentLayout == null) {
        break missingId;
      }

      id = R.id.photo_images_layout;
      RelativeLayout photoImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoImagesLayout == null) {
        break missingId;
      }

      id = R.id.photo_photo_layout;
      RelativeLayout photoPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoPhotoLayout == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; a root that is not a RelativeLayout would fail at
      // this cast.
      return new PhotoPopwindowViewBinding((RelativeLayout) rootView, photoCanalLayout,
          photoContentLayout, photoImagesLayout, photoPhotoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
