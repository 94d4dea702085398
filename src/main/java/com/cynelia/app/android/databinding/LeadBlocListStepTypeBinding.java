/*
 * Binds the two text views of the lead_bloc_list_step_type layout, step and type, to final fields
 * behind a ConstraintLayout root. The inflate overloads create the layout and pass its root to
 * bind, which looks up both views and throws if either is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class LeadBlocListStepTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView step;

  @NonNull
  public final AppCompatTextView type;

  private LeadBlocListStepTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView step, @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.step = step;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadBlocListStepTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and left detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadBlocListStepTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root. It is attached below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.lead_bloc_list_step_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadBlocListStepTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's ID for the message. step
    // is checked first, so if both views are missing, only step is reported.
    missingId: {
      id = R.id.step;
      AppCompatTextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new LeadBlocListStepTypeBinding((ConstraintLayout) rootView, step, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
