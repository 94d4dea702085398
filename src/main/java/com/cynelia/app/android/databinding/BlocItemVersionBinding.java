/*
 * Gives typed access to the bloc_item_version layout: its ConstraintLayout root plus two required
 * text views, synchro and version. inflate builds the tree and passes the root to bind. bind takes
 * the root field straight from the root view, then looks up synchro and version in that order,
 * throwing with the first missing one's resource name.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemVersionBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ConstraintLayout root;

  public final AppCompatTextView synchro;

  public final AppCompatTextView version;

  private BlocItemVersionBinding(ConstraintLayout rootView, ConstraintLayout root,
      AppCompatTextView synchro, AppCompatTextView version) {
    this.rootView = rootView;
    this.root = root;
    this.synchro = synchro;
    this.version = version;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemVersionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemVersionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always receives the inflated root and
    // not the parent.
    View root = inflater.inflate(R.layout.bloc_item_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemVersionBinding bind(View rootView) {
    int id;
    missingId: {
      // root is taken from rootView by a cast before any lookup, so it never triggers a break. It
      // is the same object that getRoot() returns, and the cast throws ClassCastException if the
      // root element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves the failing view's id for the message
      // below.
      id = R.id.synchro;
      AppCompatTextView synchro = ViewBindings.findChildViewById(rootView, id);
      if (synchro == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new BlocItemVersionBinding((ConstraintLayout) rootView, root, synchro, version);
    }
    // Reached only after a break; if synchro is missing, version is never looked up and the
    // message names synchro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
