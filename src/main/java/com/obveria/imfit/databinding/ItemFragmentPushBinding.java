/*
 * Wraps the item_fragment_push layout, a LinearLayout with a classification label, a divider, a
 * RecyclerView and a "more" text, and exposes each as a final field. inflate builds the tree and
 * hands it to bind. bind resolves the four children by ID and either returns a complete binding or
 * throws naming the first view it could not find.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ItemFragmentPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classification;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView fragmentItemRecyclerView;

  @NonNull
  public final TextView more;

  private ItemFragmentPushBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classification, @NonNull View divider2,
      @NonNull RecyclerView fragmentItemRecyclerView, @NonNull TextView more) {
    this.rootView = rootView;
    this.classification = classification;
    this.divider2 = divider2;
    this.fragmentItemRecyclerView = fragmentItemRecyclerView;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the result's root has no
    // parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_fragment_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentPushBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that came back
    // null. Lookups run classification, divider2, fragmentItemRecyclerView, more.
    missingId: {
      id = R.id.classification;
      TextView classification = ViewBindings.findChildViewById(rootView, id);
      if (classification == null) {
        break missingId;
      }

      id = R.id.divider2;
      // divider2 is typed as a plain View, so any widget class under that ID is accepted.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fragmentItemRecyclerView;
      RecyclerView fragmentItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ItemFragmentPushBinding((LinearLayout) rootView, classification, divider2,
          fragmentItemRecyclerView, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
