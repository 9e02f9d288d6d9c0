/*
 * Holds typed references to the forty child views of the activity_sports_google layout, plus its
 * root, so callers can reach them without repeated id lookups. Both inflate overloads inflate that
 * layout and hand the root to bind. bind finds each child by id in a fixed order, stops at the
 * first one that is absent, and otherwise passes them all to the private constructor, which stores
 * them in public final fields. Instances are created only through bind after every lookup
 * succeeds, so every field is non-null on any instance a caller holds. getRoot returns the same
 * View that bind received.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.view.CircleBarView;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot without knowing this class.
 */
public final class ActivitySportsGoogleBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and exposed only through getRoot; it is the exact View
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allBtnLayout;

  @NonNull
  public final TextView calories;

  @NonNull
  public final CardView cardGps;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distance2;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final MapView gdMap;

  @NonNull
  public final TextView gpsDesc;

  /**
   * gpsSignal0 through gpsSignal3 are four separate ImageView fields bound to ids gps_signal0 to
   * gps_signal3; there is no array, so code that updates them must name each one.
   */
  @NonNull
  public final ImageView gpsSignal0;

  @NonNull
  public final ImageView gpsSignal1;

  @NonNull
  public final ImageView gpsSignal2;

  @NonNull
  public final ImageView gpsSignal3;

  @NonNull
  public final TextView gpsStatusDesc;

  @NonNull
  public final FloatingActionButton history;

  @NonNull
  public final ImageButton lock;

  @NonNull
  public final RelativeLayout lockBtnLayout;

  @NonNull
  public final ImageButton lockTrue;

  @NonNull
  public final RelativeLayout lockTrueBtnLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final ImageButton maxDrawer;

  @NonNull
  public final LinearLayout maxInfo;

  @NonNull
  public final ImageButton mixDrawer;

  @NonNull
  public final LinearLayout mixInfo;

  @NonNull
  public final TextView pace;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final RelativeLayout pauseBtnLayout;

  /**
   * CircleBarView is a project view class; this binding only stores the reference and calls
   * nothing on it.
   */
  @NonNull
  public final CircleBarView progressBarLock;

  @NonNull
  public final CircleBarView progressBarStop;

  @NonNull
  public final TextView runNumUnit2;

  /**
   * runTime and runTime2 are two distinct Chronometer views bound to different ids, so starting
   * one or setting its base has no effect on the other.
   */
  @NonNull
  public final Chronometer runTime;

  @NonNull
  public final Chronometer runTime2;

  @NonNull
  public final ImageButton start;

  @NonNull
  public final RelativeLayout startBtnLayout;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final TextView stepNum;

  @NonNull
  public final ImageButton stop;

  @NonNull
  public final RelativeLayout stopBtnLayout;

  @NonNull
  public final TextView temrTxt;

  @NonNull
  public final ImageButton voice;

  @NonNull
  public final RelativeLayout voiceBtnLayout;

  /**
   * Private, so bind is the only caller; parameters are positional and must stay in the same order
   * as the argument list in bind's return, because many share a type (ten TextViews, eight
   * ImageButtons, eight RelativeLayouts) and a swap would still compile yet store the wrong view
   * in a field.
   */
  private ActivitySportsGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allBtnLayout, @NonNull TextView calories, @NonNull CardView cardGps,
      @NonNull TextView distance, @NonNull TextView distance2, @NonNull TextView distanceUnit,
      @NonNull MapView gdMap, @NonNull TextView gpsDesc, @NonNull ImageView gpsSignal0,
      @NonNull ImageView gpsSignal1, @NonNull ImageView gpsSignal2, @NonNull ImageView gpsSignal3,
      @NonNull TextView gpsStatusDesc, @NonNull FloatingActionButton history,
      @NonNull ImageButton lock, @NonNull RelativeLayout lockBtnLayout,
      @NonNull ImageButton lockTrue, @NonNull RelativeLayout lockTrueBtnLayout,
      @NonNull RelativeLayout mapLayout, @NonNull ImageButton maxDrawer,
      @NonNull LinearLayout maxInfo, @NonNull ImageButton mixDrawer,
      @NonNull LinearLayout mixInfo, @NonNull TextView pace, @NonNull ImageButton pause,
      @NonNull RelativeLayout pauseBtnLayout, @NonNull CircleBarView progressBarLock,
      @NonNull CircleBarView progressBarStop, @NonNull TextView runNumUnit2,
      @NonNull Chronometer runTime, @NonNull Chronometer runTime2, @NonNull ImageButton start,
      @NonNull RelativeLayout startBtnLayout, @NonNull RelativeLayout startLayout,
      @NonNull TextView stepNum, @NonNull ImageButton stop, @NonNull RelativeLayout stopBtnLayout,
      @NonNull TextView temrTxt, @NonNull ImageButton voice,
      @NonNull RelativeLayout voiceBtnLayout) {
    // Plain assignment with no copying or checks; non-null values are guaranteed only because bind
    // tested each lookup before calling here.
    this.rootView = rootView;
    this.allBtnLayout = allBtnLayout;
    this.calories = calories;
    this.cardGps = cardGps;
    this.distance = distance;
    this.distance2 = distance2;
    this.distanceUnit = distanceUnit;
    this.gdMap = gdMap;
    this.gpsDesc = gpsDesc;
    this.gpsSignal0 = gpsSignal0;
    this.gpsSignal1 = gpsSignal1;
    this.gpsSignal2 = gpsSignal2;
    this.gpsSignal3 = gpsSignal3;
    this.gpsStatusDesc = gpsStatusDesc;
    this.history = history;
    this.lock = lock;
    this.lockBtnLayout = lockBtnLayout;
    this.lockTrue = lockTrue;
    this.lockTrueBtnLayout = lockTrueBtnLayout;
    this.mapLayout = mapLayout;
    this.maxDrawer = maxDrawer;
    this.maxInfo = maxInfo;
    this.mixDrawer = mixDrawer;
    this.mixInfo = mixInfo;
    this.pace = pace;
    this.pause = pause;
    this.pauseBtnLayout = pauseBtnLayout;
    this.progressBarLock = progressBarLock;
    this.progressBarStop = progressBarStop;
    this.runNumUnit2 = runNumUnit2;
    this.runTime = runTime;
    this.runTime2 = runTime2;
    this.start = start;
    this.startBtnLayout = startBtnLayout;
    this.startLayout = startLayout;
    this.stepNum = stepNum;
    this.stop = stop;
    this.stopBtnLayout = stopBtnLayout;
    this.temrTxt = temrTxt;
    this.voice = voice;
    this.voiceBtnLayout = voiceBtnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that was inflated or passed to bind, already typed as ConstraintLayout, so no
    // cast is needed by callers.
    return rootView;
  }

  @NonNull
  public static ActivitySportsGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root has no container to build LayoutParams from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivitySportsGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so parent only supplies LayoutParams for the root; with true,
    // LayoutInflater would attach the view itself and return parent instead of the layout root,
    // which bind could not use.
    View root = inflater.inflate(R.layout.activity_sports_google, parent, false);
    if (attachToParent) {
      // addView with no index places the root after parent's existing children.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root. rootView must be a ConstraintLayout, but the cast that
   * checks this is reached only after all forty lookups succeed.
   */
  @NonNull
  public static ActivitySportsGoogleBinding bind(@NonNull View rootView) {
    // Look up every required view; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a failed lookup breaks out past the return straight to the throw below, with
    // id still holding the value that was not found.
    missingId: {
      // id is set before each lookup, not after, so at a break it names the view that just failed
      // rather than the previous one.
      id = R.id.all_btn_layout;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id; its generic result is assigned to the declared type, so a view of an unrelated class
      // with this id fails with ClassCastException here instead of returning null.
      LinearLayout allBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (allBtnLayout == null) {
        break missingId;
      }

      // Example: if all_btn_layout is present but calories is not, id becomes R.id.calories, the
      // lookup returns null, the break fires, and the message ends with a name of the form
      // package:id/calories.
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.card_gps;
      CardView cardGps = ViewBindings.findChildViewById(rootView, id);
      if (cardGps == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance2;
      TextView distance2 = ViewBindings.findChildViewById(rootView, id);
      if (distance2 == null) {
        break missingId;
      }

      id = R.id.distanceUnit;
      TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      // This code only locates the MapView; it forwards no lifecycle calls to it, so anything the
      // map needs must come from the code that owns this binding.
      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.gps_desc;
      TextView gpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (gpsDesc == null) {
        break missingId;
      }

      id = R.id.gps_signal0;
      ImageView gpsSignal0 = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal0 == null) {
        break missingId;
      }

      id = R.id.gps_signal1;
      ImageView gpsSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal1 == null) {
        break missingId;
      }

      id = R.id.gps_signal2;
      ImageView gpsSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal2 == null) {
        break missingId;
      }

      id = R.id.gps_signal3;
      ImageView gpsSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignal3 == null) {
        break missingId;
      }

      id = R.id.gps_status_desc;
      TextView gpsStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusDesc == null) {
        break missingId;
      }

      id = R.id.history;
      FloatingActionButton history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageButton lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.lock_btn_layout;
      RelativeLayout lockBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockBtnLayout == null) {
        break missingId;
      }

      id = R.id.lock_true;
      ImageButton lockTrue = ViewBindings.findChildViewById(rootView, id);
      if (lockTrue == null) {
        break missingId;
      }

      id = R.id.lock_true_btn_layout;
      RelativeLayout lockTrueBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockTrueBtnLayout == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.maxDrawer;
      ImageButton maxDrawer = ViewBindings.findChildViewById(rootView, id);
      if (maxDrawer == null) {
        break missingId;
      }

      id = R.id.maxInfo;
      LinearLayout maxInfo = ViewBindings.findChildViewById(rootView, id);
      if (maxInfo == null) {
        break missingId;
      }

      id = R.id.mixDrawer;
      ImageButton mixDrawer = ViewBindings.findChildViewById(rootView, id);
      if (mixDrawer == null) {
        break missingId;
      }

      id = R.id.mixInfo;
      LinearLayout mixInfo = ViewBindings.findChildViewById(rootView, id);
      if (mixInfo == null) {
        break missingId;
      }

      id = R.id.pace;
      TextView pace = ViewBindings.findChildViewById(rootView, id);
      if (pace == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageButton pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      // The ids pause_btn_Layout, start_btn_Layout and stop_btn_Layout end in a capital L, unlike
      // lock_btn_layout and voice_btn_layout; renaming an id in the XML requires the same spelling
      // here.
      id = R.id.pause_btn_Layout;
      RelativeLayout pauseBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtnLayout == null) {
        break missingId;
      }

      // The type is taken from the declared variable, so the views at these ids must be
      // CircleBarView or a subclass.
      id = R.id.progressBarLock;
      CircleBarView progressBarLock = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLock == null) {
        break missingId;
      }

      id = R.id.progressBarStop;
      CircleBarView progressBarStop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStop == null) {
        break missingId;
      }

      id = R.id.runNumUnit2;
      TextView runNumUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (runNumUnit2 == null) {
        break missingId;
      }

      id = R.id.runTime;
      Chronometer runTime = ViewBindings.findChildViewById(rootView, id);
      if (runTime == null) {
        break missingId;
      }

      id = R.id.runTime2;
      Chronometer runTime2 = ViewBindings.findChildViewById(rootView, id);
      if (runTime2 == null) {
        break missingId;
      }

      id = R.id.start;
      ImageButton start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_btn_Layout;
      RelativeLayout startBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (startBtnLayout == null) {
        break missingId;
      }

      id = R.id.startLayout;
      RelativeLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.step_num;
      TextView stepNum = ViewBindings.findChildViewById(rootView, id);
      if (stepNum == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageButton stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.stop_btn_Layout;
      RelativeLayout stopBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopBtnLayout == null) {
        break missingId;
      }

      id = R.id.temrTxt;
      TextView temrTxt = ViewBindings.findChildViewById(rootView, id);
      if (temrTxt == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageButton voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // Last lookup in the chain; if any earlier id is missing, the views after it are never
      // looked up.
      id = R.id.voice_btn_layout;
      RelativeLayout voiceBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtnLayout == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. The cast assumes the layout's root
      // element is a ConstraintLayout, and the arguments follow the constructor's parameter order
      // exactly.
      return new ActivitySportsGoogleBinding((ConstraintLayout) rootView, allBtnLayout, calories,
          cardGps, distance, distance2, distanceUnit, gdMap, gpsDesc, gpsSignal0, gpsSignal1,
          gpsSignal2, gpsSignal3, gpsStatusDesc, history, lock, lockBtnLayout, lockTrue,
          lockTrueBtnLayout, mapLayout, maxDrawer, maxInfo, mixDrawer, mixInfo, pace, pause,
          pauseBtnLayout, progressBarLock, progressBarStop, runNumUnit2, runTime, runTime2, start,
          startBtnLayout, startLayout, stepNum, stop, stopBtnLayout, temrTxt, voice,
          voiceBtnLayout);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable name and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, surfaces a layout and binding mismatch at bind
    // time instead of as a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
