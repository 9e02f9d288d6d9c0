/*
 * Turns the activity_blood_sugar_settings layout into one object holding a typed reference to each
 * required widget. Both inflate overloads create the view tree and pass its root to bind. bind
 * checks each id in a fixed order and either throws a NullPointerException naming the first absent
 * one or hands all found views to the private constructor. getRoot returns the top-level
 * LinearLayout, and the public final fields point into that same tree. The fields mostly alternate
 * between a RelativeLayout and a TextView sharing a prefix, with unit TextViews for height and
 * weight; bind checks only that each id exists, not how the views nest.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityBloodSugarSettingsBinding implements ViewBinding {
    /**
     * Root view. bind casts whatever view it receives to LinearLayout, so a layout with another
     * root class fails with a ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once by the constructor. bind reaches the constructor
     * only after all lookups return non-null, so no field of a live instance is null.
     */
    @NonNull
    public final RelativeLayout bloodSugarControlStatusLayout;

    @NonNull
    public final TextView bloodSugarControlStatusTxt;

    @NonNull
    public final RelativeLayout bloodSugarHighLayout;

    @NonNull
    public final TextView bloodSugarHighTxt;

    @NonNull
    public final RelativeLayout currentDayBloodSugarAfterMealLayout;

    /**
     * Unlike the before-meal pair, this text field's name and its resource id omit "Meal", so code
     * referring to it must use currentDayBloodSugarAfterTxt exactly.
     */
    @NonNull
    public final TextView currentDayBloodSugarAfterTxt;

    @NonNull
    public final RelativeLayout currentDayBloodSugarBeforeMealLayout;

    @NonNull
    public final TextView currentDayBloodSugarBeforeMealTxt;

    /**
     * The fields t9 and t9s map to the ids t_9 and t_9s. The field names drop the underscore, so
     * searching the layout for the field name will not find them.
     */
    @NonNull
    public final TextView t9;

    @NonNull
    public final TextView t9s;

    @NonNull
    public final RelativeLayout targetTimeProportionLayout;

    @NonNull
    public final TextView targetTimeProportionTxt;

    @NonNull
    public final RelativeLayout userAgeLayout;

    @NonNull
    public final TextView userAgeTxt;

    @NonNull
    public final RelativeLayout userHeightLayout;

    @NonNull
    public final TextView userHeightTxt;

    /**
     * Height and weight each have a separate unit TextView, which bind also requires.
     */
    @NonNull
    public final TextView userHeightUnit;

    @NonNull
    public final RelativeLayout userSexLayout;

    @NonNull
    public final TextView userSexTxt;

    @NonNull
    public final RelativeLayout userWeightLayout;

    @NonNull
    public final TextView userWeightTxt;

    @NonNull
    public final TextView userWeightUnit;

    /**
     * Private; only bind calls it, with every argument already confirmed non-null, and it does no
     * checks of its own.
     */
    private ActivityBloodSugarSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bloodSugarControlStatusLayout,
            @NonNull TextView bloodSugarControlStatusTxt,
            @NonNull RelativeLayout bloodSugarHighLayout, @NonNull TextView bloodSugarHighTxt,
            @NonNull RelativeLayout currentDayBloodSugarAfterMealLayout,
            @NonNull TextView currentDayBloodSugarAfterTxt,
            @NonNull RelativeLayout currentDayBloodSugarBeforeMealLayout,
            @NonNull TextView currentDayBloodSugarBeforeMealTxt, @NonNull TextView t9,
            @NonNull TextView t9s, @NonNull RelativeLayout targetTimeProportionLayout,
            @NonNull TextView targetTimeProportionTxt, @NonNull RelativeLayout userAgeLayout,
            @NonNull TextView userAgeTxt, @NonNull RelativeLayout userHeightLayout,
            @NonNull TextView userHeightTxt, @NonNull TextView userHeightUnit,
            @NonNull RelativeLayout userSexLayout, @NonNull TextView userSexTxt,
            @NonNull RelativeLayout userWeightLayout, @NonNull TextView userWeightTxt,
            @NonNull TextView userWeightUnit) {
        this.rootView = rootView;
        this.bloodSugarControlStatusLayout = bloodSugarControlStatusLayout;
        this.bloodSugarControlStatusTxt = bloodSugarControlStatusTxt;
        this.bloodSugarHighLayout = bloodSugarHighLayout;
        this.bloodSugarHighTxt = bloodSugarHighTxt;
        this.currentDayBloodSugarAfterMealLayout = currentDayBloodSugarAfterMealLayout;
        this.currentDayBloodSugarAfterTxt = currentDayBloodSugarAfterTxt;
        this.currentDayBloodSugarBeforeMealLayout = currentDayBloodSugarBeforeMealLayout;
        this.currentDayBloodSugarBeforeMealTxt = currentDayBloodSugarBeforeMealTxt;
        this.t9 = t9;
        this.t9s = t9s;
        this.targetTimeProportionLayout = targetTimeProportionLayout;
        this.targetTimeProportionTxt = targetTimeProportionTxt;
        this.userAgeLayout = userAgeLayout;
        this.userAgeTxt = userAgeTxt;
        this.userHeightLayout = userHeightLayout;
        this.userHeightTxt = userHeightTxt;
        this.userHeightUnit = userHeightUnit;
        this.userSexLayout = userSexLayout;
        this.userSexTxt = userSexTxt;
        this.userWeightLayout = userWeightLayout;
        this.userWeightTxt = userWeightTxt;
        this.userWeightUnit = userWeightUnit;
    }

    /**
     * Returns the same view bind received, the ancestor of every view held in the fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied against any
     * container and the view is returned detached.
     */
    @NonNull
    public static ActivityBloodSugarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater gets the parent for layout parameters but attachToRoot false, so it returns
     * the layout's own root. addView then attaches that root only when attachToParent is true,
     * which keeps bind's cast to LinearLayout valid.
     */
    @NonNull
    public static ActivityBloodSugarSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blood_sugar_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id under rootView in the listed order and stops at the first absent one. For
     * example, if only userHeightUnit were missing, the sixteen earlier lookups succeed, id ends
     * as R.id.userHeightUnit and the exception names it.
     */
    @NonNull
    public static ActivityBloodSugarSettingsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block gives every failed lookup a single exit past the constructor call to
        // the throw below.
        missingId: {
            // id is set before each lookup so that, after a break, it still identifies the view
            // that was not found.
            id = R.id.bloodSugarControlStatusLayout;
            RelativeLayout bloodSugarControlStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarControlStatusLayout == null) {
                break missingId;
            }

            id = R.id.bloodSugarControlStatusTxt;
            TextView bloodSugarControlStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarControlStatusTxt == null) {
                break missingId;
            }

            id = R.id.bloodSugarHighLayout;
            RelativeLayout bloodSugarHighLayout = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarHighLayout == null) {
                break missingId;
            }

            id = R.id.bloodSugarHighTxt;
            TextView bloodSugarHighTxt = ViewBindings.findChildViewById(rootView, id);
            if (bloodSugarHighTxt == null) {
                break missingId;
            }

            id = R.id.currentDayBloodSugarAfterMealLayout;
            RelativeLayout currentDayBloodSugarAfterMealLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentDayBloodSugarAfterMealLayout == null) {
                break missingId;
            }

            id = R.id.currentDayBloodSugarAfterTxt;
            TextView currentDayBloodSugarAfterTxt = ViewBindings.findChildViewById(rootView, id);
            if (currentDayBloodSugarAfterTxt == null) {
                break missingId;
            }

            id = R.id.currentDayBloodSugarBeforeMealLayout;
            RelativeLayout currentDayBloodSugarBeforeMealLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentDayBloodSugarBeforeMealLayout == null) {
                break missingId;
            }

            id = R.id.currentDayBloodSugarBeforeMealTxt;
            TextView currentDayBloodSugarBeforeMealTxt = ViewBindings.findChildViewById(rootView, id);
            if (currentDayBloodSugarBeforeMealTxt == null) {
                break missingId;
            }

            // Error messages report these two views by their resource entries, t_9 and t_9s.
            id = R.id.t_9;
            TextView t9 = ViewBindings.findChildViewById(rootView, id);
            if (t9 == null) {
                break missingId;
            }

            id = R.id.t_9s;
            TextView t9s = ViewBindings.findChildViewById(rootView, id);
            if (t9s == null) {
                break missingId;
            }

            id = R.id.targetTimeProportionLayout;
            RelativeLayout targetTimeProportionLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetTimeProportionLayout == null) {
                break missingId;
            }

            id = R.id.targetTimeProportionTxt;
            TextView targetTimeProportionTxt = ViewBindings.findChildViewById(rootView, id);
            if (targetTimeProportionTxt == null) {
                break missingId;
            }

            id = R.id.userAgeLayout;
            RelativeLayout userAgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (userAgeLayout == null) {
                break missingId;
            }

            id = R.id.userAgeTxt;
            TextView userAgeTxt = ViewBindings.findChildViewById(rootView, id);
            if (userAgeTxt == null) {
                break missingId;
            }

            id = R.id.userHeightLayout;
            RelativeLayout userHeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (userHeightLayout == null) {
                break missingId;
            }

            id = R.id.userHeightTxt;
            TextView userHeightTxt = ViewBindings.findChildViewById(rootView, id);
            if (userHeightTxt == null) {
                break missingId;
            }

            id = R.id.userHeightUnit;
            TextView userHeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (userHeightUnit == null) {
                break missingId;
            }

            id = R.id.userSexLayout;
            RelativeLayout userSexLayout = ViewBindings.findChildViewById(rootView, id);
            if (userSexLayout == null) {
                break missingId;
            }

            id = R.id.userSexTxt;
            TextView userSexTxt = ViewBindings.findChildViewById(rootView, id);
            if (userSexTxt == null) {
                break missingId;
            }

            id = R.id.userWeightLayout;
            RelativeLayout userWeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (userWeightLayout == null) {
                break missingId;
            }

            id = R.id.userWeightTxt;
            TextView userWeightTxt = ViewBindings.findChildViewById(rootView, id);
            if (userWeightTxt == null) {
                break missingId;
            }

            id = R.id.userWeightUnit;
            TextView userWeightUnit = ViewBindings.findChildViewById(rootView, id);
            if (userWeightUnit == null) {
                break missingId;
            }

            // Reached only after all lookups succeed. The argument order must match the
            // constructor's parameter order, since many neighbouring parameters share a type and a
            // swap would still compile.
            return new ActivityBloodSugarSettingsBinding((LinearLayout) rootView,
                    bloodSugarControlStatusLayout, bloodSugarControlStatusTxt,
                    bloodSugarHighLayout, bloodSugarHighTxt, currentDayBloodSugarAfterMealLayout,
                    currentDayBloodSugarAfterTxt, currentDayBloodSugarBeforeMealLayout,
                    currentDayBloodSugarBeforeMealTxt, t9, t9s, targetTimeProportionLayout,
                    targetTimeProportionTxt, userAgeLayout, userAgeTxt, userHeightLayout,
                    userHeightTxt, userHeightUnit, userSexLayout, userSexTxt, userWeightLayout,
                    userWeightTxt, userWeightUnit);
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null so that the @NonNull results of bind and both inflate
        // overloads hold.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
