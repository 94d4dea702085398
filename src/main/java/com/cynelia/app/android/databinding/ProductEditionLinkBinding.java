/*
 * Binds the product_edition_link layout: a ConstraintLayout root with a ShapeableImageView icon
 * and a text view. bind finds the icon, then the text, by id and throws with the name of the first
 * absent one. It exposes the root itself as updateAddContactRoot as well as through getRoot().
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding over {@link R.layout#product_edition_link}.
 */
public final class ProductEditionLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView linkIcon;

  @NonNull
  public final AppCompatTextView linkText;

  /**
   * Same reference as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout updateAddContactRoot;

  private ProductEditionLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView linkIcon, @NonNull AppCompatTextView linkText,
      @NonNull ConstraintLayout updateAddContactRoot) {
    this.rootView = rootView;
    this.linkIcon = linkIcon;
    this.linkText = linkText;
    this.updateAddContactRoot = updateAddContactRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below is the single attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_edition_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing the message names link_icon.
      id = R.id.link_icon;
      ShapeableImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.link_text;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The cast comes after both lookups, so missing children are reported before a wrong root
      // type raises ClassCastException.
      ConstraintLayout updateAddContactRoot = (ConstraintLayout) rootView;

      return new ProductEditionLinkBinding((ConstraintLayout) rootView, linkIcon, linkText,
          updateAddContactRoot);
    }
    // id still holds the lookup that failed; getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
