/*
 * Gives typed access to the bloc_item_surface_request layout and its five required children: edit,
 * name, number, separator and surface. inflate builds the tree and passes the root to bind. bind
 * finds each child in turn, returns the binding when all are present, and otherwise throws with
 * the resource name of the first absent one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemSurfaceRequestBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AppCompatImageView edit;

  public final AppCompatTextView name;

  public final AppCompatTextView number;

  public final View separator;

  public final AppCompatTextView surface;

  private BlocItemSurfaceRequestBinding(ConstraintLayout rootView, AppCompatImageView edit,
      AppCompatTextView name, AppCompatTextView number, View separator,
      AppCompatTextView surface) {
    this.rootView = rootView;
    this.edit = edit;
    this.name = name;
    this.number = number;
    this.separator = separator;
    this.surface = surface;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemSurfaceRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemSurfaceRequestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to the parent only on request, so bind always gets
    // the layout root; a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.bloc_item_surface_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemSurfaceRequestBinding bind(View rootView) {
    int id;
    // Each lookup updates id first, so a break leaves id at exactly the view that was not found,
    // and one error path serves all five children.
    missingId: {
      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.surface;
      AppCompatTextView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new BlocItemSurfaceRequestBinding((ConstraintLayout) rootView, edit, name, number,
          separator, surface);
    }
    // Runs only after a break; it reports the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
