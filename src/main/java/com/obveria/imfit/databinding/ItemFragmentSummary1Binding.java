/*
 * Binds the views of R.layout.item_fragment_summary1 to typed final fields, so callers reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up 46 child ids in a fixed order and builds the object only when every one of them is
 * found. The first id whose lookup returns null is turned into its resource name and thrown as a
 * NullPointerException. Once built, the object holds no other state, and getRoot returns the root
 * LinearLayout it was given.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyTextView;

/**
 * Holds one reference per bound view, each set once in the private constructor, so an instance can
 * only be obtained through inflate or bind.
 */
public final class ItemFragmentSummary1Binding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; it is exposed only through getRoot and is not
   * itself one of the ids that bind looks up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.average_pace. Like every public field below, it is final and never null after
   * construction, because bind throws before calling the constructor whenever any lookup returns
   * null.
   */
  @NonNull
  public final TextView averagePace;

  @NonNull
  public final LinearLayout averagePaceLayout;

  /**
   * Typed as MyTextView, as are the other title fields and title itself, so the view under
   * R.id.average_pace_title must be that class. A plain TextView under that id makes the
   * assignment in bind fail with ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final MyTextView averagePaceTitle;

  /**
   * Bound from R.id.average_paceUnit, which mixes underscore and camel case, as distanceUnit and
   * fastPaceUnit also do; the climb unit ids use the climb_..._unit form instead.
   */
  @NonNull
  public final TextView averagePaceUnit;

  @NonNull
  public final TextView calories;

  @NonNull
  public final LinearLayout caloriesLayout;

  @NonNull
  public final MyTextView caloriesTitle;

  @NonNull
  public final TextView climbDownAltitude;

  @NonNull
  public final LinearLayout climbDownAltitudeLayout;

  @NonNull
  public final MyTextView climbDownAltitudeTitle;

  @NonNull
  public final TextView climbDownAltitudeUnit;

  @NonNull
  public final LinearLayout climbLayout;

  /**
   * Bound from R.id.climb_layout2, an id distinct from climb_layout, so climbLayout and
   * climbLayout2 are never the same view.
   */
  @NonNull
  public final LinearLayout climbLayout2;

  @NonNull
  public final TextView climbTopAltitude;

  @NonNull
  public final LinearLayout climbTopAltitudeLayout;

  @NonNull
  public final MyTextView climbTopAltitudeTitle;

  @NonNull
  public final TextView climbTopAltitudeUnit;

  @NonNull
  public final TextView climbUpAltitude;

  @NonNull
  public final LinearLayout climbUpAltitudeLayout;

  @NonNull
  public final MyTextView climbUpAltitudeTitle;

  @NonNull
  public final TextView climbUpAltitudeUnit;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final TextView fastPace;

  @NonNull
  public final LinearLayout fastPaceLayout;

  @NonNull
  public final MyTextView fastPaceTitle;

  @NonNull
  public final TextView fastPaceUnit;

  @NonNull
  public final TextView hrAvg;

  @NonNull
  public final LinearLayout hrAvgLayout;

  @NonNull
  public final MyTextView hrAvgTitle;

  @NonNull
  public final TextView hrHighest;

  @NonNull
  public final LinearLayout hrHighestLayout;

  @NonNull
  public final MyTextView hrHighestTitle;

  @NonNull
  public final LinearLayout hrLayout;

  @NonNull
  public final LinearLayout paceSpeedLayout;

  @NonNull
  public final TextView sportsTime;

  @NonNull
  public final LinearLayout sportsTimeLayout;

  @NonNull
  public final MyTextView sportsTimeTitle;

  @NonNull
  public final TextView stepFreq;

  @NonNull
  public final LinearLayout stepFreqLayout;

  /**
   * Looked up after step_freq_layout and before step_freq_title, so when several of these views
   * are absent, the error names the first one in that order.
   */
  @NonNull
  public final LinearLayout stepFreqStepsLayout;

  @NonNull
  public final MyTextView stepFreqTitle;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final LinearLayout stepNumLayout;

  @NonNull
  public final MyTextView stepNumTitle;

  /**
   * Bound from R.id.title, the last of the 46 lookups in bind, so a layout missing only this view
   * still runs every earlier lookup before the exception.
   */
  @NonNull
  public final MyTextView title;

  /**
   * Private so that only bind creates instances, which means every argument has already been
   * checked for null. The parameter order must match the argument list at the end of bind, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private ItemFragmentSummary1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView averagePace, @NonNull LinearLayout averagePaceLayout,
      @NonNull MyTextView averagePaceTitle, @NonNull TextView averagePaceUnit,
      @NonNull TextView calories, @NonNull LinearLayout caloriesLayout,
      @NonNull MyTextView caloriesTitle, @NonNull TextView climbDownAltitude,
      @NonNull LinearLayout climbDownAltitudeLayout, @NonNull MyTextView climbDownAltitudeTitle,
      @NonNull TextView climbDownAltitudeUnit, @NonNull LinearLayout climbLayout,
      @NonNull LinearLayout climbLayout2, @NonNull TextView climbTopAltitude,
      @NonNull LinearLayout climbTopAltitudeLayout, @NonNull MyTextView climbTopAltitudeTitle,
      @NonNull TextView climbTopAltitudeUnit, @NonNull TextView climbUpAltitude,
      @NonNull LinearLayout climbUpAltitudeLayout, @NonNull MyTextView climbUpAltitudeTitle,
      @NonNull TextView climbUpAltitudeUnit, @NonNull TextView distance,
      @NonNull TextView distanceUnit, @NonNull TextView fastPace,
      @NonNull LinearLayout fastPaceLayout, @NonNull MyTextView fastPaceTitle,
      @NonNull TextView fastPaceUnit, @NonNull TextView hrAvg, @NonNull LinearLayout hrAvgLayout,
      @NonNull MyTextView hrAvgTitle, @NonNull TextView hrHighest,
      @NonNull LinearLayout hrHighestLayout, @NonNull MyTextView hrHighestTitle,
      @NonNull LinearLayout hrLayout, @NonNull LinearLayout paceSpeedLayout,
      @NonNull TextView sportsTime, @NonNull LinearLayout sportsTimeLayout,
      @NonNull MyTextView sportsTimeTitle, @NonNull TextView stepFreq,
      @NonNull LinearLayout stepFreqLayout, @NonNull LinearLayout stepFreqStepsLayout,
      @NonNull MyTextView stepFreqTitle, @NonNull TextView stepNum,
      @NonNull LinearLayout stepNumLayout, @NonNull MyTextView stepNumTitle,
      @NonNull MyTextView title) {
    // Assignments only; no view is changed, so building the binding has no visible effect on the
    // layout.
    this.rootView = rootView;
    this.averagePace = averagePace;
    this.averagePaceLayout = averagePaceLayout;
    this.averagePaceTitle = averagePaceTitle;
    this.averagePaceUnit = averagePaceUnit;
    this.calories = calories;
    this.caloriesLayout = caloriesLayout;
    this.caloriesTitle = caloriesTitle;
    this.climbDownAltitude = climbDownAltitude;
    this.climbDownAltitudeLayout = climbDownAltitudeLayout;
    this.climbDownAltitudeTitle = climbDownAltitudeTitle;
    this.climbDownAltitudeUnit = climbDownAltitudeUnit;
    this.climbLayout = climbLayout;
    this.climbLayout2 = climbLayout2;
    this.climbTopAltitude = climbTopAltitude;
    this.climbTopAltitudeLayout = climbTopAltitudeLayout;
    this.climbTopAltitudeTitle = climbTopAltitudeTitle;
    this.climbTopAltitudeUnit = climbTopAltitudeUnit;
    this.climbUpAltitude = climbUpAltitude;
    this.climbUpAltitudeLayout = climbUpAltitudeLayout;
    this.climbUpAltitudeTitle = climbUpAltitudeTitle;
    this.climbUpAltitudeUnit = climbUpAltitudeUnit;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.fastPace = fastPace;
    this.fastPaceLayout = fastPaceLayout;
    this.fastPaceTitle = fastPaceTitle;
    this.fastPaceUnit = fastPaceUnit;
    this.hrAvg = hrAvg;
    this.hrAvgLayout = hrAvgLayout;
    this.hrAvgTitle = hrAvgTitle;
    this.hrHighest = hrHighest;
    this.hrHighestLayout = hrHighestLayout;
    this.hrHighestTitle = hrHighestTitle;
    this.hrLayout = hrLayout;
    this.paceSpeedLayout = paceSpeedLayout;
    this.sportsTime = sportsTime;
    this.sportsTimeLayout = sportsTimeLayout;
    this.sportsTimeTitle = sportsTimeTitle;
    this.stepFreq = stepFreq;
    this.stepFreqLayout = stepFreqLayout;
    this.stepFreqStepsLayout = stepFreqStepsLayout;
    this.stepFreqTitle = stepFreqTitle;
    this.stepNum = stepNum;
    this.stepNumLayout = stepNumLayout;
    this.stepNumTitle = stepNumTitle;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the same root view that bind
   * was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to create layout parameters
   * for the root; use the three-argument form when the container is known.
   */
  @NonNull
  public static ItemFragmentSummary1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the source of layout parameters and never lets the inflater attach, then
   * adds the root to parent by hand when attachToParent is true. Passing true with a null parent
   * therefore throws NullPointerException at addView.
   */
  @NonNull
  public static ItemFragmentSummary1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, which
    // bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_fragment_summary1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the root has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if all 46 ids are found under rootView. rootView must be a
   * LinearLayout, or the cast at the end throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ItemFragmentSummary1Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each null result breaks out past the return, so control reaches the throw only with id set
    // to the first missing view in lookup order. For example, if average_pace and
    // average_pace_layout are found but average_pace_title is not, the third break leaves id as
    // R.id.average_pace_title and no later id is checked.
    missingId: {
      id = R.id.average_pace;
      TextView averagePace = ViewBindings.findChildViewById(rootView, id);
      if (averagePace == null) {
        break missingId;
      }

      id = R.id.average_pace_layout;
      LinearLayout averagePaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (averagePaceLayout == null) {
        break missingId;
      }

      id = R.id.average_pace_title;
      MyTextView averagePaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (averagePaceTitle == null) {
        break missingId;
      }

      id = R.id.average_paceUnit;
      TextView averagePaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (averagePaceUnit == null) {
        break missingId;
      }

      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.calories_layout;
      LinearLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLayout == null) {
        break missingId;
      }

      id = R.id.calories_title;
      MyTextView caloriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTitle == null) {
        break missingId;
      }

      id = R.id.climb_down_altitude;
      TextView climbDownAltitude = ViewBindings.findChildViewById(rootView, id);
      if (climbDownAltitude == null) {
        break missingId;
      }

      id = R.id.climb_down_altitude_layout;
      LinearLayout climbDownAltitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (climbDownAltitudeLayout == null) {
        break missingId;
      }

      id = R.id.climb_down_altitude_title;
      MyTextView climbDownAltitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (climbDownAltitudeTitle == null) {
        break missingId;
      }

      id = R.id.climb_down_altitude_unit;
      TextView climbDownAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (climbDownAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.climb_layout;
      LinearLayout climbLayout = ViewBindings.findChildViewById(rootView, id);
      if (climbLayout == null) {
        break missingId;
      }

      id = R.id.climb_layout2;
      LinearLayout climbLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (climbLayout2 == null) {
        break missingId;
      }

      id = R.id.climb_top_altitude;
      TextView climbTopAltitude = ViewBindings.findChildViewById(rootView, id);
      if (climbTopAltitude == null) {
        break missingId;
      }

      id = R.id.climb_top_altitude_layout;
      LinearLayout climbTopAltitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (climbTopAltitudeLayout == null) {
        break missingId;
      }

      id = R.id.climb_top_altitude_title;
      MyTextView climbTopAltitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (climbTopAltitudeTitle == null) {
        break missingId;
      }

      id = R.id.climb_top_altitude_unit;
      TextView climbTopAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (climbTopAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.climb_up_altitude;
      TextView climbUpAltitude = ViewBindings.findChildViewById(rootView, id);
      if (climbUpAltitude == null) {
        break missingId;
      }

      id = R.id.climb_up_altitude_layout;
      LinearLayout climbUpAltitudeLayout = ViewBindings.findChildViewById(rootView, id);
      if (climbUpAltitudeLayout == null) {
        break missingId;
      }

      id = R.id.climb_up_altitude_title;
      MyTextView climbUpAltitudeTitle = ViewBindings.findChildViewById(rootView, id);
      if (climbUpAltitudeTitle == null) {
        break missingId;
      }

      id = R.id.climb_up_altitude_unit;
      TextView climbUpAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (climbUpAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.fast_pace;
      TextView fastPace = ViewBindings.findChildViewById(rootView, id);
      if (fastPace == null) {
        break missingId;
      }

      id = R.id.fast_pace_layout;
      LinearLayout fastPaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastPaceLayout == null) {
        break missingId;
      }

      id = R.id.fast_pace_title;
      MyTextView fastPaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (fastPaceTitle == null) {
        break missingId;
      }

      id = R.id.fast_paceUnit;
      TextView fastPaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (fastPaceUnit == null) {
        break missingId;
      }

      id = R.id.hr_avg;
      TextView hrAvg = ViewBindings.findChildViewById(rootView, id);
      if (hrAvg == null) {
        break missingId;
      }

      id = R.id.hr_avg_layout;
      LinearLayout hrAvgLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrAvgLayout == null) {
        break missingId;
      }

      id = R.id.hr_avg_title;
      MyTextView hrAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrAvgTitle == null) {
        break missingId;
      }

      id = R.id.hr_highest;
      TextView hrHighest = ViewBindings.findChildViewById(rootView, id);
      if (hrHighest == null) {
        break missingId;
      }

      id = R.id.hr_highest_layout;
      LinearLayout hrHighestLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrHighestLayout == null) {
        break missingId;
      }

      id = R.id.hr_highest_title;
      MyTextView hrHighestTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrHighestTitle == null) {
        break missingId;
      }

      id = R.id.hr_layout;
      LinearLayout hrLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrLayout == null) {
        break missingId;
      }

      id = R.id.pace_speed_layout;
      LinearLayout paceSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (paceSpeedLayout == null) {
        break missingId;
      }

      id = R.id.sportsTime;
      TextView sportsTime = ViewBindings.findChildViewById(rootView, id);
      if (sportsTime == null) {
        break missingId;
      }

      id = R.id.sportsTime_layout;
      LinearLayout sportsTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportsTimeLayout == null) {
        break missingId;
      }

      id = R.id.sportsTime_title;
      MyTextView sportsTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportsTimeTitle == null) {
        break missingId;
      }

      id = R.id.step_freq;
      TextView stepFreq = ViewBindings.findChildViewById(rootView, id);
      if (stepFreq == null) {
        break missingId;
      }

      id = R.id.step_freq_layout;
      LinearLayout stepFreqLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepFreqLayout == null) {
        break missingId;
      }

      id = R.id.stepFreq_steps_layout;
      LinearLayout stepFreqStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepFreqStepsLayout == null) {
        break missingId;
      }

      id = R.id.step_freq_title;
      MyTextView stepFreqTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepFreqTitle == null) {
        break missingId;
      }

      id = R.id.step_num;
      TextView stepNum = ViewBindings.findChildViewById(rootView, id);
      if (stepNum == null) {
        break missingId;
      }

      id = R.id.step_num_layout;
      LinearLayout stepNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepNumLayout == null) {
        break missingId;
      }

      id = R.id.step_num_title;
      MyTextView stepNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepNumTitle == null) {
        break missingId;
      }

      id = R.id.title;
      MyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; arguments are passed by position
      // in the same order as the constructor parameters.
      return new ItemFragmentSummary1Binding((LinearLayout) rootView, averagePace,
          averagePaceLayout, averagePaceTitle, averagePaceUnit, calories, caloriesLayout,
          caloriesTitle, climbDownAltitude, climbDownAltitudeLayout, climbDownAltitudeTitle,
          climbDownAltitudeUnit, climbLayout, climbLayout2, climbTopAltitude, climbTopAltitudeLayout,
          climbTopAltitudeTitle, climbTopAltitudeUnit, climbUpAltitude, climbUpAltitudeLayout,
          climbUpAltitudeTitle, climbUpAltitudeUnit, distance, distanceUnit, fastPace,
          fastPaceLayout, fastPaceTitle, fastPaceUnit, hrAvg, hrAvgLayout, hrAvgTitle, hrHighest,
          hrHighestLayout, hrHighestTitle, hrLayout, paceSpeedLayout, sportsTime, sportsTimeLayout,
          sportsTimeTitle, stepFreq, stepFreqLayout, stepFreqStepsLayout, stepFreqTitle, stepNum,
          stepNumLayout, stepNumTitle, title);
    }
    // getResourceName gives the full name of the id in the form package:type/entry, for example
    // ending in id/average_pace_title when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, so callers that must survive a layout lacking these views have to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
