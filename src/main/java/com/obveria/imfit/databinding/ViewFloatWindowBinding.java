package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

/**
 * A view binding for the view_float_window layout, providing access to its views:
 * - `clearLog`
 * - `copyLog`
 * - `recycler`
 */
public final class ViewFloatWindowBinding implements ViewBinding {
    /**
     * The root view of the layout, which is a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Button clearLog;

    public final Button copyLog;

    public final RecyclerView recycler;

    /**
     * Private, so bindings come only from bind and every field is set to a view that was found.
     */
    private ViewFloatWindowBinding(
        ConstraintLayout rootView,
        Button clearLog,
        Button copyLog,
        RecyclerView recycler
    ) {
        this.rootView = rootView;
        this.clearLog = clearLog;
        this.copyLog = copyLog;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the binding with the given layout inflater and no parent.
     *
     * @param layoutInflater The layout inflater to use.
     * @return A new instance of the binding.
     */
    @NonNull
    public static ViewFloatWindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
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
    public static ViewFloatWindowBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attach is always false: the parent only supplies layout params, and the returned view is
        // the layout root. It is attached below, only when requested. A true flag needs a non-null
        // parent.
        View root = layoutInflater.inflate(R.layout.view_float_window, parent, false);
        if (attachToParent) {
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
    public static ViewFloatWindowBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so the error below names the first missing view.
        int id;
        missingId:
        {
            id = R.id.clearLog;
            Button clearLog = ViewBindings.findChildViewById(rootView, id);
            if (clearLog == null) {
                break missingId;
            }

            id = R.id.copyLog;
            Button copyLog = ViewBindings.findChildViewById(rootView, id);
            if (copyLog == null) {
                break missingId;
            }

            id = R.id.recycler;
            // A view with this ID that is not a RecyclerView fails with ClassCastException here
            // rather than the missing-view error.
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // clearLog and copyLog are both Buttons, so swapped arguments compile silently; keep
            // the constructor's order. The root must be a ConstraintLayout or the cast throws.
            return new ViewFloatWindowBinding((ConstraintLayout) rootView, clearLog, copyLog,
                    recycler);
        }
        String name = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported; later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
