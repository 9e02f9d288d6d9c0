/*
 * Wraps the activity_female_information layout in typed fields. The static bind looks up nineteen
 * required views by resource id beneath a given root and passes them to the private constructor
 * only when every one is present, so each public field of a returned binding is non-null. Both
 * inflate overloads inflate the layout and then delegate to bind, which makes bind the only place
 * instances are created. If a view is missing, binding stops at the first absent id in lookup
 * order and throws a NullPointerException that names that id; a root that is not a
 * ConstraintLayout fails at the cast instead.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityFemaleInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the passed
   * view to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * girlBottom is typed as a plain View, so callers get no widget-specific API from it without a
   * cast.
   */
  @NonNull
  public final View girlBottom;

  /**
   * The four calendar rows are separate fields, and bind checks them in order 1 to 4, so if
   * several are absent the lowest-numbered one is the id reported.
   */
  @NonNull
  public final LinearLayout girlCalendar1;

  @NonNull
  public final LinearLayout girlCalendar2;

  @NonNull
  public final LinearLayout girlCalendar3;

  @NonNull
  public final LinearLayout girlCalendar4;

  @NonNull
  public final TextView girlCalendarDate;

  /**
   * Held as a ViewFlipper, so callers can switch among its child views directly through this
   * field.
   */
  @NonNull
  public final ViewFlipper girlCalendarFlipper;

  @NonNull
  public final RelativeLayout girlCalendarLayout;

  @NonNull
  public final RelativeLayout menstrualDay;

  @NonNull
  public final TextView menstrualDayTxt;

  @NonNull
  public final TextView menstrualDayTxtUint;

  @NonNull
  public final RelativeLayout menstrualInterval;

  @NonNull
  public final TextView menstrualIntervalTxt;

  @NonNull
  public final TextView menstrualIntervalTxtUint;

  @NonNull
  public final RelativeLayout menstrualPeriod;

  @NonNull
  public final TextView menstrualPeriodTxt;

  @NonNull
  public final Switch menstrualRemindSwitch;

  @NonNull
  public final RelativeLayout switchPregnancy;

  @NonNull
  public final TextView switchPregnancyTxt;

  /**
   * Private so that bind is the only way to get an instance; it stores references without null
   * checks because bind has already rejected every missing view.
   */
  private ActivityFemaleInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View girlBottom, @NonNull LinearLayout girlCalendar1,
      @NonNull LinearLayout girlCalendar2, @NonNull LinearLayout girlCalendar3,
      @NonNull LinearLayout girlCalendar4, @NonNull TextView girlCalendarDate,
      @NonNull ViewFlipper girlCalendarFlipper, @NonNull RelativeLayout girlCalendarLayout,
      @NonNull RelativeLayout menstrualDay, @NonNull TextView menstrualDayTxt,
      @NonNull TextView menstrualDayTxtUint, @NonNull RelativeLayout menstrualInterval,
      @NonNull TextView menstrualIntervalTxt, @NonNull TextView menstrualIntervalTxtUint,
      @NonNull RelativeLayout menstrualPeriod, @NonNull TextView menstrualPeriodTxt,
      @NonNull Switch menstrualRemindSwitch, @NonNull RelativeLayout switchPregnancy,
      @NonNull TextView switchPregnancyTxt) {
    this.rootView = rootView;
    this.girlBottom = girlBottom;
    this.girlCalendar1 = girlCalendar1;
    this.girlCalendar2 = girlCalendar2;
    this.girlCalendar3 = girlCalendar3;
    this.girlCalendar4 = girlCalendar4;
    this.girlCalendarDate = girlCalendarDate;
    this.girlCalendarFlipper = girlCalendarFlipper;
    this.girlCalendarLayout = girlCalendarLayout;
    this.menstrualDay = menstrualDay;
    this.menstrualDayTxt = menstrualDayTxt;
    this.menstrualDayTxtUint = menstrualDayTxtUint;
    this.menstrualInterval = menstrualInterval;
    this.menstrualIntervalTxt = menstrualIntervalTxt;
    this.menstrualIntervalTxtUint = menstrualIntervalTxtUint;
    this.menstrualPeriod = menstrualPeriod;
    this.menstrualPeriodTxt = menstrualPeriodTxt;
    this.menstrualRemindSwitch = menstrualRemindSwitch;
    this.switchPregnancy = switchPregnancy;
    this.switchPregnancyTxt = switchPregnancyTxt;
  }

  /**
   * Returns the same ConstraintLayout stored at construction; the narrower return type lets
   * callers use it as a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root gets no layout params from a parent and is not attached
   * anywhere, so the caller must put getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityFemaleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityFemaleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, so the
    // returned view is the layout's own root rather than the parent; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_female_information, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root pointing at the layout's top view, which bind needs
      // as the ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose hierarchy contains these ids, not only on views from
   * inflate. Each id is looked up beneath rootView in a fixed order, and id is set before every
   * lookup so that it still holds the failing id when the throw below runs.
   */
  @NonNull
  public static ActivityFemaleInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The block's last statement returns, so control can only fall out of it through a break;
    // reaching the lines after it always means a view was missing.
    missingId: {
      // Example: if girl_bottom and girl_calendar_1 are found but girl_calendar_2 is not, id was
      // last set to R.id.girl_calendar_2, the break fires there, and the remaining sixteen lookups
      // never run.
      id = R.id.girl_bottom;
      View girlBottom = ViewBindings.findChildViewById(rootView, id);
      if (girlBottom == null) {
        break missingId;
      }

      id = R.id.girl_calendar_1;
      LinearLayout girlCalendar1 = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendar1 == null) {
        break missingId;
      }

      id = R.id.girl_calendar_2;
      LinearLayout girlCalendar2 = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendar2 == null) {
        break missingId;
      }

      id = R.id.girl_calendar_3;
      LinearLayout girlCalendar3 = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendar3 == null) {
        break missingId;
      }

      id = R.id.girl_calendar_4;
      LinearLayout girlCalendar4 = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendar4 == null) {
        break missingId;
      }

      id = R.id.girl_calendar_date;
      TextView girlCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendarDate == null) {
        break missingId;
      }

      id = R.id.girl_calendar_flipper;
      ViewFlipper girlCalendarFlipper = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendarFlipper == null) {
        break missingId;
      }

      id = R.id.girl_calendar_layout;
      RelativeLayout girlCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlCalendarLayout == null) {
        break missingId;
      }

      id = R.id.menstrualDay;
      RelativeLayout menstrualDay = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDay == null) {
        break missingId;
      }

      id = R.id.menstrualDayTxt;
      TextView menstrualDayTxt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDayTxt == null) {
        break missingId;
      }

      id = R.id.menstrualDayTxtUint;
      TextView menstrualDayTxtUint = ViewBindings.findChildViewById(rootView, id);
      if (menstrualDayTxtUint == null) {
        break missingId;
      }

      id = R.id.menstrualInterval;
      RelativeLayout menstrualInterval = ViewBindings.findChildViewById(rootView, id);
      if (menstrualInterval == null) {
        break missingId;
      }

      id = R.id.menstrualIntervalTxt;
      TextView menstrualIntervalTxt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualIntervalTxt == null) {
        break missingId;
      }

      id = R.id.menstrualIntervalTxtUint;
      TextView menstrualIntervalTxtUint = ViewBindings.findChildViewById(rootView, id);
      if (menstrualIntervalTxtUint == null) {
        break missingId;
      }

      id = R.id.menstrualPeriod;
      RelativeLayout menstrualPeriod = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPeriod == null) {
        break missingId;
      }

      id = R.id.menstrualPeriodTxt;
      TextView menstrualPeriodTxt = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPeriodTxt == null) {
        break missingId;
      }

      id = R.id.menstrualRemindSwitch;
      Switch menstrualRemindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menstrualRemindSwitch == null) {
        break missingId;
      }

      id = R.id.switchPregnancy;
      RelativeLayout switchPregnancy = ViewBindings.findChildViewById(rootView, id);
      if (switchPregnancy == null) {
        break missingId;
      }

      id = R.id.switchPregnancyTxt;
      TextView switchPregnancyTxt = ViewBindings.findChildViewById(rootView, id);
      if (switchPregnancyTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other view type, even when all
      // nineteen views were found.
      return new ActivityFemaleInformationBinding((ConstraintLayout) rootView, girlBottom,
          girlCalendar1, girlCalendar2, girlCalendar3, girlCalendar4, girlCalendarDate,
          girlCalendarFlipper, girlCalendarLayout, menstrualDay, menstrualDayTxt,
          menstrualDayTxtUint, menstrualInterval, menstrualIntervalTxt, menstrualIntervalTxtUint,
          menstrualPeriod, menstrualPeriodTxt, menstrualRemindSwitch, switchPregnancy,
          switchPregnancyTxt);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than a raw number; it throws Resources.NotFoundException if those resources cannot
    // resolve the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because NullPointerException is unchecked, callers of bind and inflate need no throws
    // clause, and a mismatch between layout and binding fails at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
