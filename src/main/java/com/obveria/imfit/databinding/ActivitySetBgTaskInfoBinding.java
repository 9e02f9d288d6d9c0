/*
 * Binds the activity_set_bg_task_info layout, which holds five TextView fields, a ProgressBar and
 * two WebView fields next to the ConstraintLayout root. inflate creates the layout and forwards
 * its root to bind, which finds the eight views by id in order. The first missing view stops the
 * search and is reported through a NullPointerException carrying its resource name. Otherwise a
 * binding with every field set is returned.
 */
package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;

public final class ActivitySetBgTaskInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoStart;

  @NonNull
  public final TextView bandName;

  @NonNull
  public final TextView batteryOptimization;

  @NonNull
  public final TextView lockApp;

  /**
   * Found under the id progress_bar; field names turn underscores in ids into camel case, as
   * battery_optimization becomes batteryOptimization.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tutorials;

  @NonNull
  public final WebView webView1;

  @NonNull
  public final WebView webView2;

  private ActivitySetBgTaskInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoStart, @NonNull TextView bandName,
      @NonNull TextView batteryOptimization, @NonNull TextView lockApp,
      @NonNull ProgressBar progressBar, @NonNull TextView tutorials, @NonNull WebView webView1,
      @NonNull WebView webView2) {
    this.rootView = rootView;
    this.autoStart = autoStart;
    this.bandName = bandName;
    this.batteryOptimization = batteryOptimization;
    this.lockApp = lockApp;
    this.progressBar = progressBar;
    this.tutorials = tutorials;
    this.webView1 = webView1;
    this.webView2 = webView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBgTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBgTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so the inflater never adds the root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_bg_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBgTaskInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The variable id always holds the id being looked up, so after a break it names the view that
    // was not found and no later lookup runs.
    missingId: {
      id = R.id.autoStart;
      TextView autoStart = ViewBindings.findChildViewById(rootView, id);
      if (autoStart == null) {
        break missingId;
      }

      id = R.id.bandName;
      TextView bandName = ViewBindings.findChildViewById(rootView, id);
      if (bandName == null) {
        break missingId;
      }

      id = R.id.battery_optimization;
      TextView batteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimization == null) {
        break missingId;
      }

      id = R.id.lockApp;
      TextView lockApp = ViewBindings.findChildViewById(rootView, id);
      if (lockApp == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tutorials;
      TextView tutorials = ViewBindings.findChildViewById(rootView, id);
      if (tutorials == null) {
        break missingId;
      }

      // The two WebView lookups come last, so a layout missing one of them fails only after all
      // six earlier views were found.
      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      id = R.id.webView2;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // Reached with all eight views found; the root passed to bind must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivitySetBgTaskInfoBinding((ConstraintLayout) rootView, autoStart, bandName,
          batteryOptimization, lockApp, progressBar, tutorials, webView1, webView2);
    }
    // Converts the failing id to its package:type/entry name, for example
    // com.obveria.imfit:id/webView2 when that WebView is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
