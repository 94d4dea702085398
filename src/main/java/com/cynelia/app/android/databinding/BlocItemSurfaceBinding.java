/*
 * Gives typed access to the six required children of the bloc_item_surface layout: an edit image,
 * a floor, name, number and surface text, and a separator view. The inflate overloads build the
 * tree and hand its root to bind. bind looks up the children in a fixed order and builds the
 * binding only if every one exists. Otherwise it throws a NullPointerException naming the first
 * missing id, so a layout that is missing two of them reports only the earlier one in that order.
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

public final class BlocItemSurfaceBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AppCompatImageView surfaceEdit;

  public final AppCompatTextView surfaceFloor;

  public final AppCompatTextView surfaceName;

  public final AppCompatTextView surfaceNumber;

  public final View surfaceSeparator;

  public final AppCompatTextView surfaceSurface;

  /**
   * Private, so instances come only from bind, which guarantees that no field is null.
   */
  private BlocItemSurfaceBinding(ConstraintLayout rootView, AppCompatImageView surfaceEdit,
      AppCompatTextView surfaceFloor, AppCompatTextView surfaceName,
      AppCompatTextView surfaceNumber, View surfaceSeparator, AppCompatTextView surfaceSurface) {
    this.rootView = rootView;
    this.surfaceEdit = surfaceEdit;
    this.surfaceFloor = surfaceFloor;
    this.surfaceName = surfaceName;
    this.surfaceNumber = surfaceNumber;
    this.surfaceSeparator = surfaceSeparator;
    this.surfaceSurface = surfaceSurface;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemSurfaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemSurfaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches afterwards, so the object returned for the parent-attached case is
    // still built from the inflated root rather than from the parent.
    View root = inflater.inflate(R.layout.bloc_item_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemSurfaceBinding bind(View rootView) {
    int id;
    // Any null lookup breaks out of this block with id left at the failing view's id; for example,
    // a missing surface_name exits with id equal to R.id.surface_name, and the later lookups never
    // run.
    missingId: {
      id = R.id.surface_edit;
      AppCompatImageView surfaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (surfaceEdit == null) {
        break missingId;
      }

      id = R.id.surface_floor;
      AppCompatTextView surfaceFloor = ViewBindings.findChildViewById(rootView, id);
      if (surfaceFloor == null) {
        break missingId;
      }

      id = R.id.surface_name;
      AppCompatTextView surfaceName = ViewBindings.findChildViewById(rootView, id);
      if (surfaceName == null) {
        break missingId;
      }

      id = R.id.surface_number;
      AppCompatTextView surfaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (surfaceNumber == null) {
        break missingId;
      }

      id = R.id.surface_separator;
      View surfaceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (surfaceSeparator == null) {
        break missingId;
      }

      id = R.id.surface_surface;
      AppCompatTextView surfaceSurface = ViewBindings.findChildViewById(rootView, id);
      if (surfaceSurface == null) {
        break missingId;
      }

      // The return is inside the labeled block, so control only falls through to the throw below
      // after a break.
      return new BlocItemSurfaceBinding((ConstraintLayout) rootView, surfaceEdit, surfaceFloor,
          surfaceName, surfaceNumber, surfaceSeparator, surfaceSurface);
    }
    // Converts the id captured at the break into its resource name for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
