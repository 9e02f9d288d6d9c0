/*
 * Connects the views of the activity_sports_gd layout to typed final fields, so callers reach each
 * widget without doing their own id lookups. There are two ways in: inflate builds the layout and
 * passes its root to bind, or a caller hands bind a root that is already inflated. bind looks up
 * forty required child views in a fixed order. It then either builds the object through the
 * private constructor or throws, naming the first id it could not find. A built instance holds
 * only these references, each assigned once.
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

import com.amap.api.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.view.CircleBarView;

/**
 * Implementing ViewBinding makes getRoot the generic way to reach the inflated tree. The public
 * fields give direct, typed access to each bound widget.
 */
public final class ActivitySportsGdBinding implements ViewBinding {
    /**
     * Private, and read through getRoot. bind casts the view it receives to ConstraintLayout
     * before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The NonNull promise on every public field holds because bind is the only caller of the
     * private constructor, and bind reaches it only after all lookups returned non-null views.
     */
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

    /**
     * This is the MapView class from the imported map SDK. The binding only stores the reference
     * and makes no lifecycle calls on it.
     */
    @NonNull
    public final MapView gdMap;

    @NonNull
    public final TextView gpsDesc;

    /**
     * gpsSignal0 through gpsSignal3 are four separate ImageView references, each found by its own
     * id in bind.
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
     * CircleBarView is the app's own view class from com.obveria.imfit.view. It is matched by id
     * like any other widget, and the declared type must agree with the layout.
     */
    @NonNull
    public final CircleBarView progressBarLock;

    @NonNull
    public final CircleBarView progressBarStop;

    @NonNull
    public final TextView runNumUnit2;

    /**
     * runTime and runTime2 are two distinct Chronometer instances with their own ids. The binding
     * neither starts them nor links them.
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
     * Private, so no instance can exist with a missing view. Arguments arrive in the same order
     * bind passes them, and a reorder here must be matched there.
     */
    private ActivitySportsGdBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout allBtnLayout,
            @NonNull TextView calories, @NonNull CardView cardGps, @NonNull TextView distance,
            @NonNull TextView distance2, @NonNull TextView distanceUnit, @NonNull MapView gdMap,
            @NonNull TextView gpsDesc, @NonNull ImageView gpsSignal0, @NonNull ImageView gpsSignal1,
            @NonNull ImageView gpsSignal2, @NonNull ImageView gpsSignal3, @NonNull TextView gpsStatusDesc,
            @NonNull FloatingActionButton history, @NonNull ImageButton lock, @NonNull RelativeLayout lockBtnLayout,
            @NonNull ImageButton lockTrue, @NonNull RelativeLayout lockTrueBtnLayout,
            @NonNull RelativeLayout mapLayout, @NonNull ImageButton maxDrawer, @NonNull LinearLayout maxInfo,
            @NonNull ImageButton mixDrawer, @NonNull LinearLayout mixInfo, @NonNull TextView pace,
            @NonNull ImageButton pause, @NonNull RelativeLayout pauseBtnLayout,
            @NonNull CircleBarView progressBarLock, @NonNull CircleBarView progressBarStop,
            @NonNull TextView runNumUnit2, @NonNull Chronometer runTime, @NonNull Chronometer runTime2,
            @NonNull ImageButton start, @NonNull RelativeLayout startBtnLayout,
            @NonNull RelativeLayout startLayout, @NonNull TextView stepNum, @NonNull ImageButton stop,
            @NonNull RelativeLayout stopBtnLayout, @NonNull TextView temrTxt, @NonNull ImageButton voice,
            @NonNull RelativeLayout voiceBtnLayout) {
        // The constructor only stores the references. It does no lookups or checks of its own.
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
        // This is the same view that bind received, now typed as ConstraintLayout because of the
        // cast in bind.
        return rootView;
    }

    @NonNull
    public static ActivitySportsGdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is built without parent layout params and is left
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySportsGdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent here lets the inflater create layout params suited to that parent.
        // Passing false stops it from attaching the view, so attachment is decided below.
        View root = inflater.inflate(R.layout.activity_sports_gd, parent, false);
        // If attachToParent is true, parent must be non-null. A null parent would fail at addView
        // with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Even a freshly inflated tree goes through bind, so a layout missing any required id
        // fails right away instead of later on field access.
        return bind(root);
    }

    /**
     * Takes a root that was already inflated from activity_sports_gd, for example by
     * setContentView or by a fragment, and finds every required widget under it.
     */
    @NonNull
    public static ActivitySportsGdBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported after the block.
        int id;
        // Any failed lookup leaves this labelled block with break. Control then falls through to
        // the code after the block, where id still holds the id that failed.
        missingId: {
            // The order of lookups decides which id is reported. If calories and voice were both
            // absent, only calories would be named, because its check runs first.
            id = R.id.all_btn_layout;
            // findChildViewById searches the views under rootView rather than rootView itself. It
            // returns null when the id is absent, and a mismatched widget type fails at this
            // assignment with a ClassCastException.
            LinearLayout allBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (allBtnLayout == null) {
                break missingId;
            }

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

            // Some ids here, such as distanceUnit and mapLayout, use camelCase while others use
            // underscores. Each R.id name must match the layout exactly, whatever its field is
            // called.
            id = R.id.distanceUnit;
            TextView distanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (distanceUnit == null) {
                break missingId;
            }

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

            // Lookups also succeed for subclasses such as the material FloatingActionButton,
            // because the cast is checked against the declared local type.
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

            // The id is pause_btn_Layout, with a capital L, while the field is pauseBtnLayout.
            // Renaming the id in the layout requires changing this reference too.
            id = R.id.pause_btn_Layout;
            RelativeLayout pauseBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (pauseBtnLayout == null) {
                break missingId;
            }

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

            // start_btn_Layout and stop_btn_Layout follow the same capital-L spelling. The id
            // string differs from the field name.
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

            // This is the last required lookup. Only after it passes does bind build the binding.
            id = R.id.voice_btn_layout;
            RelativeLayout voiceBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceBtnLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type throws a
            // ClassCastException even when every child id was found.
            return new ActivitySportsGdBinding((ConstraintLayout) rootView, allBtnLayout, calories, cardGps,
                    distance, distance2, distanceUnit, gdMap, gpsDesc, gpsSignal0, gpsSignal1, gpsSignal2, gpsSignal3,
                    gpsStatusDesc, history, lock, lockBtnLayout, lockTrue, lockTrueBtnLayout, mapLayout, maxDrawer,
                    maxInfo, mixDrawer, mixInfo, pace, pause, pauseBtnLayout, progressBarLock, progressBarStop,
                    runNumUnit2, runTime, runTime2, start, startBtnLayout, startLayout, stepNum, stop, stopBtnLayout,
                    temrTxt, voice, voiceBtnLayout);
        }
        // getResourceName turns the int id into its full name, package:type/entry. If card_gps
        // were the first missing view, the message would end with the app package followed by
        // :id/card_gps.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
