/*
 * Binds the pregnancy due-date screen from activity_pregnancy: eight plain views plus one included
 * sub-layout, gril_view_due, which is wrapped in its own GirlPregnancyDueBinding rather than
 * exposed as a raw View. inflate builds the tree and passes the root to bind; bind looks the ids
 * up in field order and creates the binding only when all nine are found. A missing id stops the
 * walk and throws a NullPointerException naming it, and the nested binding's own bind runs in the
 * middle of that walk.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityPregnancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView girlPregnancyDueDate;

  @NonNull
  public final TextView girlPregnancyDueDate2;

  @NonNull
  public final Button girlPregnancyDueOk;

  @NonNull
  public final TextView girlPregnancyDueSet;

  @NonNull
  public final TextView girlPregnancyDueValue;

  @NonNull
  public final TextView girlPregnancyDueValue2;

  @NonNull
  public final LinearLayout girlPregnancySelectDueDate;

  /**
   * Holds the nested binding for the included layout, so its inner views are reached through it,
   * e.g. grilViewDue.getRoot() for the included root.
   */
  @NonNull
  public final GirlPregnancyDueBinding grilViewDue;

  @NonNull
  public final LinearLayout grilViewNavDue;

  /**
   * Only bind calls this, after each lookup and the nested bind have succeeded.
   */
  private ActivityPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView girlPregnancyDueDate, @NonNull TextView girlPregnancyDueDate2,
      @NonNull Button girlPregnancyDueOk, @NonNull TextView girlPregnancyDueSet,
      @NonNull TextView girlPregnancyDueValue, @NonNull TextView girlPregnancyDueValue2,
      @NonNull LinearLayout girlPregnancySelectDueDate, @NonNull GirlPregnancyDueBinding grilViewDue,
      @NonNull LinearLayout grilViewNavDue) {
    this.rootView = rootView;
    this.girlPregnancyDueDate = girlPregnancyDueDate;
    this.girlPregnancyDueDate2 = girlPregnancyDueDate2;
    this.girlPregnancyDueOk = girlPregnancyDueOk;
    this.girlPregnancyDueSet = girlPregnancyDueSet;
    this.girlPregnancyDueValue = girlPregnancyDueValue;
    this.girlPregnancyDueValue2 = girlPregnancyDueValue2;
    this.girlPregnancySelectDueDate = girlPregnancySelectDueDate;
    this.grilViewDue = grilViewDue;
    this.grilViewNavDue = grilViewNavDue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root so bind searches the right
    // tree; parent only lends its layout params here.
    View root = inflater.inflate(R.layout.activity_pregnancy, parent, false);
    // A true flag with a null parent fails at addView; the add happens before bind, so a bind
    // failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPregnancyBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path with id still set to the id just looked
    // up.
    missingId: {
      id = R.id.girl_pregnancy_due_date;
      TextView girlPregnancyDueDate = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueDate == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_date2;
      TextView girlPregnancyDueDate2 = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueDate2 == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_ok;
      Button girlPregnancyDueOk = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueOk == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_set;
      TextView girlPregnancyDueSet = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueSet == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_value;
      TextView girlPregnancyDueValue = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueValue == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_due_value2;
      TextView girlPregnancyDueValue2 = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancyDueValue2 == null) {
        break missingId;
      }

      id = R.id.girl_pregnancy_select_due_date;
      LinearLayout girlPregnancySelectDueDate = ViewBindings.findChildViewById(rootView, id);
      if (girlPregnancySelectDueDate == null) {
        break missingId;
      }

      id = R.id.gril_view_due;
      // Looked up as a plain View because it is an included layout; its typed access comes from
      // the nested binding, not from this lookup.
      View grilViewDue = ViewBindings.findChildViewById(rootView, id);
      if (grilViewDue == null) {
        break missingId;
      }
      // The nested bind runs before gril_view_nav_due is checked, so a failure inside the included
      // layout surfaces ahead of a missing grilViewNavDue. Anything it throws propagates directly
      // and does not pass through this method's error path.
      GirlPregnancyDueBinding binding_grilViewDue = GirlPregnancyDueBinding.bind(grilViewDue);

      id = R.id.gril_view_nav_due;
      LinearLayout grilViewNavDue = ViewBindings.findChildViewById(rootView, id);
      if (grilViewNavDue == null) {
        break missingId;
      }

      return new ActivityPregnancyBinding((ConstraintLayout) rootView, girlPregnancyDueDate,
          girlPregnancyDueDate2, girlPregnancyDueOk, girlPregnancyDueSet, girlPregnancyDueValue,
          girlPregnancyDueValue2, girlPregnancySelectDueDate, binding_grilViewDue, grilViewNavDue);
    }
    // Turns the int id into its package:id/entry name, e.g. a name ending in id/gril_view_nav_due
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
