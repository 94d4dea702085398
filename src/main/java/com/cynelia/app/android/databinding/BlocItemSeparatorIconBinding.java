/*
 * Gives typed access to the bloc_item_separator_icon layout, whose only required child is an image
 * view with the id icon. Both inflate overloads end in bind, which finds that child, throws if it
 * is absent, and stores it together with the ConstraintLayout root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemSeparatorIconBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  private BlocItemSeparatorIconBinding(ConstraintLayout rootView, AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemSeparatorIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemSeparatorIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to the parent afterwards only when
    // asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.bloc_item_separator_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemSeparatorIconBinding bind(View rootView) {
    int id = R.id.icon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    // A missing icon is reported by its resource name, for example the form package:id/icon,
    // rather than by its raw integer.
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    return new BlocItemSeparatorIconBinding((ConstraintLayout) rootView, icon);
  }
}
