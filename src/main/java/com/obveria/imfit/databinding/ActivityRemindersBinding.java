/*
 * Holds typed references to the seventeen named views of the activity_reminders layout, among them
 * a TimePicker, an EditText and several TextView and RelativeLayout rows. Both inflate overloads
 * create the layout and pass its root to bind. bind resolves every id in turn, throws a
 * NullPointerException naming the first id it cannot find, and otherwise returns one instance with
 * all fields set. Because the constructor is private, a caller only ever gets an instance whose
 * fields all passed that check.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivityRemindersBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns it unchanged, and it is the view to
   * put on screen, not any of the fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadInstall;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText labelEdit;

  @NonNull
  public final RelativeLayout labelLayout;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelTxt;

  /**
   * Declared as an ImageView, not a ProgressBar, so only ImageView methods are available on it;
   * the lookup in bind uses the same type.
   */
  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final LinearLayout repeat;

  @NonNull
  public final TextView repeatTxt;

  @NonNull
  public final RelativeLayout ring;

  @NonNull
  public final TextView ringTxt;

  @NonNull
  public final FrameLayout setAlarmInfoLyout;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final RelativeLayout type;

  @NonNull
  public final TextView typeTxt;

  /**
   * Parameters follow the order of the lookups in bind, and the positional call at the end of bind
   * relies on that. A new view needs a field, a parameter here and a lookup there, all kept in
   * matching order.
   */
  private ActivityRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadInstall, @NonNull ImageView image, @NonNull RelativeLayout imgLayout,
      @NonNull TextView label, @NonNull EditText labelEdit, @NonNull RelativeLayout labelLayout,
      @NonNull TextView labelTitle, @NonNull TextView labelTxt, @NonNull ImageView progressBar,
      @NonNull LinearLayout repeat, @NonNull TextView repeatTxt, @NonNull RelativeLayout ring,
      @NonNull TextView ringTxt, @NonNull FrameLayout setAlarmInfoLyout,
      @NonNull TimePicker timePicker, @NonNull RelativeLayout type, @NonNull TextView typeTxt) {
    this.rootView = rootView;
    this.downloadInstall = downloadInstall;
    this.image = image;
    this.imgLayout = imgLayout;
    this.label = label;
    this.labelEdit = labelEdit;
    this.labelLayout = labelLayout;
    this.labelTitle = labelTitle;
    this.labelTxt = labelTxt;
    this.progressBar = progressBar;
    this.repeat = repeat;
    this.repeatTxt = repeatTxt;
    this.ring = ring;
    this.ringTxt = ringTxt;
    this.setAlarmInfoLyout = setAlarmInfoLyout;
    this.timePicker = timePicker;
    this.type = type;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attachment leaves the root without parent layout params; use
    // the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below only when requested, so parent
    // here just supplies layout params.
    View root = inflater.inflate(R.layout.activity_reminders, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id first, then breaks out if the view is absent, so id names the first
    // missing view. For example, if labelEdit were missing, label and the views before it would
    // already be found, the lookup of labelLayout and later views would never run, and the message
    // would name labelEdit.
    missingId: {
      id = R.id.downloadInstall;
      Button downloadInstall = ViewBindings.findChildViewById(rootView, id);
      if (downloadInstall == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelEdit;
      EditText labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.labelLayout;
      RelativeLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.labelTxt;
      TextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      if (labelTxt == null) {
        break missingId;
      }

      // The lookup type must match the field type; the view found under this id is returned as an
      // ImageView.
      id = R.id.progressBar;
      ImageView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat;
      LinearLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeatTxt;
      TextView repeatTxt = ViewBindings.findChildViewById(rootView, id);
      if (repeatTxt == null) {
        break missingId;
      }

      id = R.id.ring;
      RelativeLayout ring = ViewBindings.findChildViewById(rootView, id);
      if (ring == null) {
        break missingId;
      }

      id = R.id.ringTxt;
      TextView ringTxt = ViewBindings.findChildViewById(rootView, id);
      if (ringTxt == null) {
        break missingId;
      }

      id = R.id.setAlarmInfoLyout;
      FrameLayout setAlarmInfoLyout = ViewBindings.findChildViewById(rootView, id);
      if (setAlarmInfoLyout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.type;
      RelativeLayout type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeTxt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // Only reached once all seventeen views are present; the cast requires the root itself to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityRemindersBinding((ConstraintLayout) rootView, downloadInstall, image,
          imgLayout, label, labelEdit, labelLayout, labelTitle, labelTxt, progressBar, repeat,
          repeatTxt, ring, ringTxt, setAlarmInfoLyout, timePicker, type, typeTxt);
    }
    // Turns the numeric id into its readable package:type/entry name so the exception message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
