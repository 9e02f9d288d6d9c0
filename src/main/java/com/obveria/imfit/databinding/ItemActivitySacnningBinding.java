/*
 * Binds the item_activity_sacnning layout: a RelativeLayout root that holds text views for
 * address, name and rssi and an image view named icon. inflate builds the tree and hands it to
 * bind, which requires all four children and checks them in the order address, icon, name, rssi.
 * The first absent child stops the search and throws a NullPointerException naming its id;
 * otherwise the holder is built with final references into that tree.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivitySacnningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All four child fields are descendants of rootView, found by id in bind.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssi;

  private ItemActivitySacnningBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView rssi) {
    this.rootView = rootView;
    this.address = address;
    this.icon = icon;
    this.name = name;
    this.rssi = rssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitySacnningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitySacnningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attachment happens below, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.item_activity_sacnning, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitySacnningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: with address and icon present but name absent, the break leaves id at R.id.name
      // and rssi is never searched.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all four lookups succeed.
      return new ItemActivitySacnningBinding((RelativeLayout) rootView, address, icon, name, rssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
