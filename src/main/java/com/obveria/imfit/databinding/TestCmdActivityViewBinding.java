/*
 * Builds the test_cmd_activity_view screen and exposes its widgets as typed fields. The two
 * inflate overloads create the view tree from the layout resource, optionally add it to a parent,
 * and then hand the root to bind. bind looks up all 21 required child views by ID, in a fixed
 * order, and constructs the binding only when every one is present. The result holds final
 * references, so one binding stays tied to one view tree. If any lookup fails, bind throws a
 * NullPointerException naming the missing ID instead of returning a partly filled binding.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

/**
 * A view binding for the test_cmd_activity_view layout, providing access to its views:
 * - `test_cmd_activity_connect_state`
 * - `test_cmd_activity_data`
 * - `test_cmd_activity_data_size`
 * - `test_cmd_activity_send_0_get`
 * - `test_cmd_activity_send_10_get`
 * - `test_cmd_activity_send_10_set`
 * - `test_cmd_activity_send_11_get`
 * - `test_cmd_activity_send_12_get`
 * - `test_cmd_activity_send_12_set`
 * - `test_cmd_activity_send_13_get`
 * - `test_cmd_activity_send_13_set`
 * - `test_cmd_activity_send_14_get`
 * - `test_cmd_activity_send_15_get`
 * - `test_cmd_activity_send_15_set`
 * - `test_cmd_activity_send_16_set`
 * - `test_cmd_activity_send_18_set`
 * - `test_cmd_activity_send_19_set`
 * - `test_cmd_activity_send_20_set`
 * - `test_cmd_activity_send_21_set`
 * - `test_cmd_activity_send_22_get`
 * - `test_cmd_activity_title`
 */
public final class TestCmdActivityViewBinding implements ViewBinding {
    /**
     * The root view of the layout, which is a LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once, in the private constructor, from a lookup that
     * bind has already checked for null, so a constructed binding never holds a null view.
     */
    public final TextView testCmdActivityConnectState;

    public final TextView testCmdActivityData;

    public final TextView testCmdActivityDataSize;

    /**
     * The 17 Button fields only hold references. This class sets no listeners, text or state on
     * them, so any click handling must be attached by whoever holds the binding.
     */
    public final Button testCmdActivitySend0Get;

    public final Button testCmdActivitySend10Get;

    public final Button testCmdActivitySend10Set;

    public final Button testCmdActivitySend11Get;

    public final Button testCmdActivitySend12Get;

    public final Button testCmdActivitySend12Set;

    public final Button testCmdActivitySend13Get;

    public final Button testCmdActivitySend13Set;

    public final Button testCmdActivitySend14Get;

    public final Button testCmdActivitySend15Get;

    public final Button testCmdActivitySend15Set;

    public final Button testCmdActivitySend16Set;

    public final Button testCmdActivitySend18Set;

    public final Button testCmdActivitySend19Set;

    public final Button testCmdActivitySend20Set;

    public final Button testCmdActivitySend21Set;

    public final Button testCmdActivitySend22Get;

    public final TextView testCmdActivityTitle;

    /**
     * The constructor is private, so every instance comes from bind. That is what guarantees the
     * non-null fields, because bind returns only after all 21 lookups succeed.
     */
    private TestCmdActivityViewBinding(
        LinearLayout rootView,
        TextView testCmdActivityConnectState,
        TextView testCmdActivityData,
        TextView testCmdActivityDataSize,
        Button testCmdActivitySend0Get,
        Button testCmdActivitySend10Get,
        Button testCmdActivitySend10Set,
        Button testCmdActivitySend11Get,
        Button testCmdActivitySend12Get,
        Button testCmdActivitySend12Set,
        Button testCmdActivitySend13Get,
        Button testCmdActivitySend13Set,
        Button testCmdActivitySend14Get,
        Button testCmdActivitySend15Get,
        Button testCmdActivitySend15Set,
        Button testCmdActivitySend16Set,
        Button testCmdActivitySend18Set,
        Button testCmdActivitySend19Set,
        Button testCmdActivitySend20Set,
        Button testCmdActivitySend21Set,
        Button testCmdActivitySend22Get,
        TextView testCmdActivityTitle
    ) {
        // No checks happen here; the constructor relies entirely on bind having validated every
        // argument and cast the root.
        this.rootView = rootView;
        this.testCmdActivityConnectState = testCmdActivityConnectState;
        this.testCmdActivityData = testCmdActivityData;
        this.testCmdActivityDataSize = testCmdActivityDataSize;
        this.testCmdActivitySend0Get = testCmdActivitySend0Get;
        this.testCmdActivitySend10Get = testCmdActivitySend10Get;
        this.testCmdActivitySend10Set = testCmdActivitySend10Set;
        this.testCmdActivitySend11Get = testCmdActivitySend11Get;
        this.testCmdActivitySend12Get = testCmdActivitySend12Get;
        this.testCmdActivitySend12Set = testCmdActivitySend12Set;
        this.testCmdActivitySend13Get = testCmdActivitySend13Get;
        this.testCmdActivitySend13Set = testCmdActivitySend13Set;
        this.testCmdActivitySend14Get = testCmdActivitySend14Get;
        this.testCmdActivitySend15Get = testCmdActivitySend15Get;
        this.testCmdActivitySend15Set = testCmdActivitySend15Set;
        this.testCmdActivitySend16Set = testCmdActivitySend16Set;
        this.testCmdActivitySend18Set = testCmdActivitySend18Set;
        this.testCmdActivitySend19Set = testCmdActivitySend19Set;
        this.testCmdActivitySend20Set = testCmdActivitySend20Set;
        this.testCmdActivitySend21Set = testCmdActivitySend21Set;
        this.testCmdActivitySend22Get = testCmdActivitySend22Get;
        this.testCmdActivityTitle = testCmdActivityTitle;
    }

    /**
     * getRoot returns the same object that was passed to bind. For the inflate paths, that is the
     * root created from the layout, which callers hand to setContentView or a container.
     */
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
    public static TestCmdActivityViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent means the inflater has nothing to generate layout params from, so
        // the root element's layout_* attributes are not applied until the view is added
        // somewhere.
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
    public static TestCmdActivityViewBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is always false here, even when a parent is given. The parent still lets
        // the inflater build LayoutParams for the root from its attributes, and attaching is done
        // separately below.
        View root = layoutInflater.inflate(R.layout.test_cmd_activity_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. If a required child is missing, the exception is
        // thrown with the root already added to the parent.
        return bind(root);
    }

    /**
     * Bind the provided root view to a new binding object.
     *
     * @param rootView The root view to bind.
     * @return A new instance of the binding.
     */
    @NonNull
    public static TestCmdActivityViewBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. After a break, it therefore names
        // exactly the view that was not found, and the error path reads it.
        int id;
        // The labeled block gives every failed lookup a single exit to the error path below. The
        // success path never reaches that code, because it returns from inside the block.
        missingId:
        {
            // Lookups stop at the first missing view. For example, if connect_state is found but
            // data is not, the break happens with id equal to R.id.test_cmd_activity_data, and
            // that name goes into the exception.
            id = R.id.test_cmd_activity_connect_state;
            // findChildViewById searches the descendants of rootView, and its generic return type
            // is inferred from the variable. If a view with this ID exists but is not a TextView,
            // the implicit cast throws ClassCastException here rather than taking the missing-view
            // path.
            TextView testCmdActivityConnectState = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivityConnectState == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_data;
            TextView testCmdActivityData = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivityData == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_data_size;
            TextView testCmdActivityDataSize = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivityDataSize == null) {
                break missingId;
            }

            // Each Button lookup follows the same pattern: set id, search, and break on null.
            // Reordering these steps changes which ID is reported when several views are missing,
            // but not the result when all are present.
            id = R.id.test_cmd_activity_send_0_get;
            Button testCmdActivitySend0Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend0Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_10_get;
            Button testCmdActivitySend10Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend10Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_10_set;
            Button testCmdActivitySend10Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend10Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_11_get;
            Button testCmdActivitySend11Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend11Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_12_get;
            Button testCmdActivitySend12Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend12Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_12_set;
            Button testCmdActivitySend12Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend12Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_13_get;
            Button testCmdActivitySend13Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend13Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_13_set;
            Button testCmdActivitySend13Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend13Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_14_get;
            Button testCmdActivitySend14Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend14Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_15_get;
            Button testCmdActivitySend15Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend15Get == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_15_set;
            Button testCmdActivitySend15Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend15Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_16_set;
            Button testCmdActivitySend16Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend16Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_18_set;
            Button testCmdActivitySend18Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend18Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_19_set;
            Button testCmdActivitySend19Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend19Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_20_set;
            Button testCmdActivitySend20Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend20Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_21_set;
            Button testCmdActivitySend21Set = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend21Set == null) {
                break missingId;
            }

            id = R.id.test_cmd_activity_send_22_get;
            Button testCmdActivitySend22Get = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivitySend22Get == null) {
                break missingId;
            }

            // The title is the last required view. Reaching the return means every earlier lookup
            // returned a non-null view of the expected type.
            id = R.id.test_cmd_activity_title;
            TextView testCmdActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (testCmdActivityTitle == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout only after all child lookups succeed. A root
            // of another type therefore fails with ClassCastException at this point, not with the
            // missing-view exception.
            return new TestCmdActivityViewBinding((LinearLayout) rootView, testCmdActivityConnectState,
                    testCmdActivityData, testCmdActivityDataSize, testCmdActivitySend0Get,
                    testCmdActivitySend10Get, testCmdActivitySend10Set, testCmdActivitySend11Get,
                    testCmdActivitySend12Get, testCmdActivitySend12Set, testCmdActivitySend13Get,
                    testCmdActivitySend13Set, testCmdActivitySend14Get, testCmdActivitySend15Get,
                    testCmdActivitySend15Set, testCmdActivitySend16Set, testCmdActivitySend18Set,
                    testCmdActivitySend19Set, testCmdActivitySend20Set, testCmdActivitySend21Set,
                    testCmdActivitySend22Get, testCmdActivityTitle);
        }
        // getResourceName turns the int ID into the package:type/entry form, so the message names
        // the layout ID rather than a raw number. For example, a missing title gives a name ending
        // in id/test_cmd_activity_title.
        String name = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not a custom type. Code that wants
        // to tolerate a layout variant without one of these views has to catch that exception
        // around bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
