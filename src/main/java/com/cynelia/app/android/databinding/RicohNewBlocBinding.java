/*
 * Binds a block layout with three text views (title, index and description) under a
 * ConstraintLayout root. inflate loads the layout without attaching it, optionally adds it to the
 * parent, then hands it to bind. bind finds the three views by id in order and throws on the first
 * one that is missing, so a returned binding always has all three.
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

public final class RicohNewBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView index;

  @NonNull
  public final AppCompatTextView title;

  private RicohNewBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView index,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.index = index;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohNewBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohNewBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built detached and added by hand only when attachToParent is true; in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.ricoh_new_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohNewBlocBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run description, index, title; the first null breaks out with id set to that view's
    // id, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.index;
      AppCompatTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three text views are found, so a missing child is reported
      // before a wrong root type would surface as ClassCastException.
      return new RicohNewBlocBinding((ConstraintLayout) rootView, description, index, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
