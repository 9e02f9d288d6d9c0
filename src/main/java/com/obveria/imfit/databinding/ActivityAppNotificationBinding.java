/*
 * Gives typed access to the seven required views of the activity_app_notification layout, among
 * them a CardView, a platform ListView and a TwinklingRefreshLayout. bind checks every id before
 * constructing, so each public field is non-null for the life of the instance. inflate only
 * creates the tree and passes it through bind.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;

public final class ActivityAppNotificationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView noPoint;

  @NonNull
  public final TextView open;

  @NonNull
  public final TwinklingRefreshLayout refreshAllSettingsLayout;

  @NonNull
  public final TextView text;

  private ActivityAppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout linearLayout, @NonNull ListView listview,
      @NonNull TextView noPoint, @NonNull TextView open,
      @NonNull TwinklingRefreshLayout refreshAllSettingsLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.listview = listview;
    this.noPoint = noPoint;
    this.open = open;
    this.refreshAllSettingsLayout = refreshAllSettingsLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent, so it must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back for bind; parent
    // only shapes layout params, and addView does any attaching.
    View root = inflater.inflate(R.layout.activity_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block used as a single exit: a failed lookup breaks out with id naming the missing
    // view, skipping the constructor.
    missingId: {
      id = R.id.cardView;
      // Only the descendants of rootView are searched, so the root itself cannot satisfy this id.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.noPoint;
      TextView noPoint = ViewBindings.findChildViewById(rootView, id);
      if (noPoint == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.refreshAllSettingsLayout;
      TwinklingRefreshLayout refreshAllSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshAllSettingsLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Construction happens only here, after all seven lookups; the cast needs a ConstraintLayout
      // root.
      return new ActivityAppNotificationBinding((ConstraintLayout) rootView, cardView, linearLayout,
          listview, noPoint, open, refreshAllSettingsLayout, text);
    }
    // For example, if only open is absent, the first four checks pass, id holds R.id.open, and the
    // message ends in id/open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
