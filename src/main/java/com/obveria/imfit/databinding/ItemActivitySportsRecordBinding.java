/*
 * Binds a sports record row: a LinearLayout root that holds an image view, a nested RecyclerView,
 * a plain divider View and a month text view. inflate creates the tree and calls bind, which finds
 * the children in the order drawer, RecyclerView, divider, month. Any missing child stops the
 * search and throws a NullPointerException with its resource name. The holder keeps final
 * references into that one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemActivitySportsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawer;

  /**
   * bind only locates this RecyclerView; nothing in this class gives it an adapter.
   */
  @NonNull
  public final RecyclerView itemRecordRecyclerView;

  /**
   * Declared as a plain View, so a widget of any class under this id is accepted, and no narrower
   * cast can fail for it.
   */
  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView month;

  private ItemActivitySportsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawer, @NonNull RecyclerView itemRecordRecyclerView,
      @NonNull View listDivider, @NonNull TextView month) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.itemRecordRecyclerView = itemRecordRecyclerView;
    this.listDivider = listDivider;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitySportsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitySportsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the attachment below keeps the returned binding wrapping
    // the row and not the parent.
    View root = inflater.inflate(R.layout.item_activity_sports_record, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitySportsRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.drawer;
      ImageView drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.item_record_recyclerView;
      RecyclerView itemRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordRecyclerView == null) {
        break missingId;
      }

      // Example: with drawer and the RecyclerView found but listDivider absent, id holds
      // R.id.listDivider at the break and month is not searched.
      id = R.id.listDivider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the four lookups, so a missing child is reported before
      // a root of the wrong type.
      return new ItemActivitySportsRecordBinding((LinearLayout) rootView, drawer,
          itemRecordRecyclerView, listDivider, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
