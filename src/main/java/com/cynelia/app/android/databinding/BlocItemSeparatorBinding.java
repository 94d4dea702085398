/*
 * Gives typed access to the bloc_item_separator layout, which has one required child. inflate
 * builds the view tree and passes its root to bind, which finds the separator view and wraps it
 * together with the ConstraintLayout root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemSeparatorBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final View separator;

  private BlocItemSeparatorBinding(ConstraintLayout rootView, View separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemSeparatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemSeparatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflated root, not the parent, is what
    // gets bound. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bloc_item_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemSeparatorBinding bind(View rootView) {
    int id = R.id.separator;
    View separator = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the failure is thrown here directly rather than through a
    // labeled block. The message carries the resource name of the separator id.
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast fails with ClassCastException if the layout's root element is not a
    // ConstraintLayout.
    return new BlocItemSeparatorBinding((ConstraintLayout) rootView, separator);
  }
}
