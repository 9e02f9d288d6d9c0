/*
 * Wraps the fragment_run_gt layout and exposes its ConstraintLayout root, a
 * com.google.android.gms.maps MapView and a FloatingActionButton as typed fields. inflate builds
 * the tree and passes its root to bind. bind resolves both children by id and throws an exception
 * naming the first id that is absent.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;

public final class FragmentRunGtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The com.google.android.gms.maps MapView, bound from id map. FragmentRunGdtBinding holds the
   * com.amap.api.maps one instead.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final FloatingActionButton start;

  private FragmentRunGtBinding(@NonNull ConstraintLayout rootView, @NonNull MapView map,
      @NonNull FloatingActionButton start) {
    this.rootView = rootView;
    this.map = map;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunGtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunGtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the result is always the layout root. Attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.fragment_run_gt, parent, false);
    // Requires a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunGtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The map is checked first, so if both views are absent only map is reported.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.start;
      FloatingActionButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRunGtBinding((ConstraintLayout) rootView, map, start);
    }
    // Converts the failing id, still held in id, into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
