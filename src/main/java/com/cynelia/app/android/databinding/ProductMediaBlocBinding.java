/*
 * Holds typed references to the views of the product_media_bloc layout: a ConstraintLayout root
 * that is exposed both through getRoot and as addLayout, plus an icon, a list and a title. Both
 * inflate methods inflate the layout and then pass it to bind, and a view inflated elsewhere can
 * be passed straight to bind. bind builds the object only when it finds every child id, and
 * otherwise throws an exception that names the first missing id.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductMediaBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final AppCompatImageView blocIcon;

  @NonNull
  public final RecyclerView blocList;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ProductMediaBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull AppCompatImageView blocIcon,
      @NonNull RecyclerView blocList, @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.blocIcon = blocIcon;
    this.blocList = blocList;
    this.blocTitle = blocTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductMediaBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductMediaBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done by hand below,
    // so root stays the inflated layout. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.product_media_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMediaBlocBinding bind(@NonNull View rootView) {
    // The root is itself the addLayout view, so it is cast rather than searched for. A root that
    // is not a ConstraintLayout throws ClassCastException before any lookup.
    ConstraintLayout addLayout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out of this block while id still holds the failing id, so the
    // message below names it. Lookups run icon, list, title, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.bloc_icon;
      AppCompatImageView blocIcon = ViewBindings.findChildViewById(rootView, id);
      if (blocIcon == null) {
        break missingId;
      }

      id = R.id.bloc_list;
      RecyclerView blocList = ViewBindings.findChildViewById(rootView, id);
      if (blocList == null) {
        break missingId;
      }

      id = R.id.bloc_title;
      AppCompatTextView blocTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocTitle == null) {
        break missingId;
      }

      return new ProductMediaBlocBinding((ConstraintLayout) rootView, addLayout, blocIcon, blocList,
          blocTitle);
    }
    // getResourceName gives a name such as package:id/bloc_list, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
