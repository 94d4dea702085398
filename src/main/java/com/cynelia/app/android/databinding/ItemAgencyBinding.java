/*
 * Binds the agency item layout to typed fields for its six child views under a ConstraintLayout
 * root: two text views, three image views and a plain separator view. Either inflate overload
 * creates the layout, adds it to a parent only when asked, and calls bind. bind resolves the IDs
 * in the order address, label, mail, phone, separator, web. It builds the binding only when every
 * one is found, and otherwise throws a NullPointerException carrying the resource name of the
 * first missing ID.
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

public final class ItemAgencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ShapeableImageView mail;

  @NonNull
  public final ShapeableImageView phone;

  @NonNull
  public final View separator;

  @NonNull
  public final ShapeableImageView web;

  private ItemAgencyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView address,
      @NonNull AppCompatTextView label, @NonNull ShapeableImageView mail,
      @NonNull ShapeableImageView phone, @NonNull View separator, @NonNull ShapeableImageView web) {
    this.rootView = rootView;
    this.address = address;
    this.label = label;
    this.mail = mail;
    this.phone = phone;
    this.separator = separator;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view is detached and its root layout attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added twice. addView below does the attaching,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgencyBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // Failing lookups exit with id set. For instance, a layout lacking only web still fails after
    // five successful lookups, and the error names web.
    missingId: {
      id = R.id.address;
      AppCompatTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.mail;
      ShapeableImageView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.phone;
      ShapeableImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.web;
      ShapeableImageView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new ItemAgencyBinding((ConstraintLayout) rootView, address, label, mail, phone,
          separator, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
