package com.obveria.imfit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obveria.imfit.R;
import com.obveria.imfit.view.MyRulerView;

public final class ItemBloodSugarViewpageView6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Button nextOrOk;

  @NonNull
  public final MyRulerView rulerView1;

  @NonNull
  public final MyRulerView rulerView2;

  private ItemBloodSugarViewpageView6Binding(@NonNull LinearLayout rootView, @NonNull Button back, @NonNull Button nextOrOk, @NonNull MyRulerView rulerView1, @NonNull MyRulerView rulerView2) {
    this.rootView = rootView;
    this.back = back;
    this.nextOrOk = nextOrOk;
    this.rulerView1 = rulerView1;
    this.rulerView2 = rulerView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodSugarViewpageView6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodSugarViewpageView6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_sugar_viewpage_view6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodSugarViewpageView6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next_or_ok;
      Button nextOrOk = ViewBindings.findChildViewById(rootView, id);
      if (nextOrOk == null) {
        break missingId;
      }

      id = R.id.ruler_view1;
      MyRulerView rulerView1 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView1 == null) {
        break missingId;
      }

      id = R.id.ruler_view2;
      MyRulerView rulerView2 = ViewBindings.findChildViewById(rootView, id);
      if (rulerView2 == null) {
        break missingId;
      }

      return new ItemBloodSugarViewpageView6Binding((LinearLayout) rootView, back, nextOrOk, rulerView1, rulerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
