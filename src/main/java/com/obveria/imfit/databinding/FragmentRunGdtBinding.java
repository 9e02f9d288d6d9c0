/*
 * Wraps the fragment_run_gdt layout and exposes its ConstraintLayout root, a com.amap.api.maps
 * MapView and a FloatingActionButton as typed fields. inflate builds the tree and hands the root
 * to bind. bind looks up both children by id and throws an exception naming the first id it cannot
 * find.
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

import com.amap.api.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;

public final class FragmentRunGdtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the com.amap.api.maps MapView, not the com.google.android.gms.maps one held by
   * FragmentRunGtBinding.
   */
  @NonNull
  public final MapView gdMaps;

  @NonNull
  public final FloatingActionButton start;

  private FragmentRunGdtBinding(@NonNull ConstraintLayout rootView, @NonNull MapView gdMaps,
      @NonNull FloatingActionButton start) {
    this.rootView = rootView;
    this.gdMaps = gdMaps;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. Use the three-argument
    // overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the layout root even when attaching is requested,
    // so bind gets the right view to cast.
    View root = inflater.inflate(R.layout.fragment_run_gdt, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunGdtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order. If gd_maps is absent, start is never searched, and only gd_maps
      // is named in the error.
      id = R.id.gd_maps;
      MapView gdMaps = ViewBindings.findChildViewById(rootView, id);
      if (gdMaps == null) {
        break missingId;
      }

      id = R.id.start;
      FloatingActionButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FragmentRunGdtBinding((ConstraintLayout) rootView, gdMaps, start);
    }
    // id still holds the value from the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
