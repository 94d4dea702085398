/*
 * Wraps one inflated gallery item so callers reach its children through typed final fields instead
 * of repeated id lookups. The children are a picture, a check box, a trash icon and a plain view,
 * all under a ConstraintLayout root. Both inflate overloads load the layout and pass the new root
 * to bind. bind finds each child by id and builds the instance, and it can also be called directly
 * on a view inflated elsewhere. A missing child makes bind throw, so callers never get a partly
 * filled binding.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class RicohGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemBlend;

  @NonNull
  public final AppCompatCheckBox itemCheck;

  @NonNull
  public final AppCompatImageView itemPicture;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatImageView itemTrash;

  /**
   * Private, so every instance comes through bind, which has already checked that each view is
   * present.
   */
  private RicohGalleryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View itemBlend,
      @NonNull AppCompatCheckBox itemCheck, @NonNull AppCompatImageView itemPicture,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatImageView itemTrash) {
    this.rootView = rootView;
    this.itemBlend = itemBlend;
    this.itemCheck = itemCheck;
    this.itemPicture = itemPicture;
    this.itemRoot = itemRoot;
    this.itemTrash = itemTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container; use the other
    // overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; the
    // view is added by hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ricoh_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohGalleryItemBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id; for example, if item_check is absent, id equals R.id.item_check when
    // the block is left.
    missingId: {
      id = R.id.item_blend;
      View itemBlend = ViewBindings.findChildViewById(rootView, id);
      if (itemBlend == null) {
        break missingId;
      }

      id = R.id.item_check;
      AppCompatCheckBox itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.item_picture;
      AppCompatImageView itemPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemPicture == null) {
        break missingId;
      }

      // itemRoot is the root itself, cast rather than looked up, so itemRoot and getRoot() are the
      // same object; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.item_trash;
      AppCompatImageView itemTrash = ViewBindings.findChildViewById(rootView, id);
      if (itemTrash == null) {
        break missingId;
      }

      return new RicohGalleryItemBinding((ConstraintLayout) rootView, itemBlend, itemCheck,
          itemPicture, itemRoot, itemTrash);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
