/*
 * Inflates or binds the bloc_item_action layout and hands back its root, label and progress views.
 * Both inflate overloads end in bind, which looks each child up by id and fails with the resource
 * name of the first one missing, so a binding never holds a null view.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the bloc_item_action layout: a FrameLayout root holding an action label and the progress shown
 * while the action runs.
 */
public final class BlocItemActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * Private, so a binding only comes from bind, after every child has been found.
   */
  private BlocItemActionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView label,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.label = label;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is never attached.
   */
  @NonNull
  public static BlocItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below when asked.
    View root = inflater.inflate(R.layout.bloc_item_action, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the last id looked up, so the exception names the view that failed; for
    // example, if label is found and progress is not, the message ends with the progress entry.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes bloc_item_action has a FrameLayout root; another root type fails here with
      // ClassCastException.
      return new BlocItemActionBinding((FrameLayout) rootView, label, progress);
    }
    // getResourceName gives the full "package:type/entry" form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
