package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

/**
 * A view binding for the sinaheader layout, providing access to its views:
 * - `iv_arrow`
 * - `iv_loading`
 * - `tv`
 */
public final class SinaheaderBinding implements ViewBinding {
    /**
     * The root view of the layout, which is a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView ivArrow;

    public final ImageView ivLoading;

    public final TextView tv;

    /**
     * Private so that instances come only from bind, which passes non-null views; no field of a
     * built binding is ever null.
     */
    private SinaheaderBinding(
        LinearLayout rootView,
        ImageView ivArrow,
        ImageView ivLoading,
        TextView tv
    ) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivLoading = ivLoading;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the binding with the given layout inflater and no parent.
     *
     * @param layoutInflater The layout inflater to use.
     * @return A new instance of the binding.
     */
    @NonNull
    public static SinaheaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the binding with the given layout inflater and optional parent.
     *
     * @param layoutInflater The layout inflater to use.
     * @param parent         The optional parent view group.
     * @param attachToParent Whether to attach the inflated view into the parent.
     * @return A new instance of the binding.
     */
    @NonNull
    public static SinaheaderBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the parent build layout params from the
        // root's layout_ attributes. It also returns the layout's own root rather than the parent.
        // The root is then added by hand when asked.
        View root = layoutInflater.inflate(R.layout.sinaheader, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the provided root view to a new binding object.
     *
     * @param rootView The root view to bind.
     * @return A new instance of the binding.
     */
    @NonNull
    public static SinaheaderBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so on a break it names the first view that was
        // missing.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // ivArrow and ivLoading share a type, so swapped arguments still compile; keep the
            // order of the constructor. The cast throws ClassCastException if the layout root is
            // not a LinearLayout.
            return new SinaheaderBinding((LinearLayout) rootView, ivArrow, ivLoading, tv);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
