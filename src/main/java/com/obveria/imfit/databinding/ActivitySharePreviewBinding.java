/*
 * Provides typed fields for the six views of the activity_share_preview layout, whose root is a
 * LinearLayout rather than a ConstraintLayout. Four fields are ImageViews, one is a TextView and
 * one is a CardView. inflate creates the tree and passes its root to bind, which checks each ID in
 * turn and returns a binding only when all six are found; otherwise it throws naming the first
 * missing one.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivitySharePreviewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final ImageView dataImg;

  @NonNull
  public final ImageView mapImg;

  @NonNull
  public final TextView name;

  /**
   * Typed as a CardView container, unlike the four image fields, which are ImageViews.
   */
  @NonNull
  public final CardView shareImg;

  private ActivitySharePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView codeImg, @NonNull ImageView dataImg, @NonNull ImageView mapImg,
      @NonNull TextView name, @NonNull CardView shareImg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.codeImg = codeImg;
    this.dataImg = dataImg;
    this.mapImg = mapImg;
    this.name = name;
    this.shareImg = shareImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false; attachment happens
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null; id then holds that view's ID, so later views are never
    // searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.data_img;
      ImageView dataImg = ViewBindings.findChildViewById(rootView, id);
      if (dataImg == null) {
        break missingId;
      }

      id = R.id.map_img;
      ImageView mapImg = ViewBindings.findChildViewById(rootView, id);
      if (mapImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share_img;
      CardView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      // Cast to LinearLayout here; any other root type throws ClassCastException.
      return new ActivitySharePreviewBinding((LinearLayout) rootView, avatar, codeImg, dataImg,
          mapImg, name, shareImg);
    }
    // If avatar and code_img resolve but data_img does not, id is R.id.data_img and the message
    // ends with a name of the form package:id/data_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
