/*
 * Connects the activity_sports_gd_tab layout's TabLayout and NoSwipeViewPager to typed fields. The
 * flow matches the other binding: inflate builds the layout and hands its root to bind, and bind
 * either finds both views or throws naming the missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.view.NoSwipeViewPager;

public final class ActivitySportsGdTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final NoSwipeViewPager viewPager;

    /**
     * Only bind calls this, after both lookups succeed, so neither field is ever null.
     */
    private ActivitySportsGdTabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
            @NonNull NoSwipeViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySportsGdTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportsGdTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As with the other binding, parent supplies layout params, while attaching happens
        // separately below. Setting attachToParent to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_sports_gd_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySportsGdTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported after the block.
        int id;
        // tabs is checked before view_pager. If both are missing, only tabs is reported.
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // NoSwipeViewPager is the app's own class. A layout view of another type fails this
            // assignment with a ClassCastException.
            NoSwipeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, otherwise it throws a ClassCastException.
            return new ActivitySportsGdTabBinding((ConstraintLayout) rootView, tabs, viewPager);
        }
        // The int id becomes its full resource name for the message, for example ending in
        // :id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
