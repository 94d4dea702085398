/*
 * Binds contact_update_bloc, whose root is a ConstraintLayout holding a LinearLayoutCompat card
 * area and a title text view. inflate creates the layout detached, optionally adds it to parent,
 * and binds the new root. bind finds the two child ids and exposes the root a second time as
 * blocRoot. It throws a NullPointerException naming the first missing id.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactUpdateBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  /**
   * The same object as rootView; bind sets both from the root view.
   */
  @NonNull
  public final ConstraintLayout blocRoot;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ContactUpdateBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat blocCardLayout, @NonNull ConstraintLayout blocRoot,
      @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.blocCardLayout = blocCardLayout;
    this.blocRoot = blocRoot;
    this.blocTitle = blocTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUpdateBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUpdateBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_update_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUpdateBlocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView, which is why the root itself is taken by a cast
      // rather than by id.
      id = R.id.bloc_card_layout;
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after
      // bloc_card_layout has been found.
      ConstraintLayout blocRoot = (ConstraintLayout) rootView;

      id = R.id.bloc_title;
      AppCompatTextView blocTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocTitle == null) {
        break missingId;
      }

      return new ContactUpdateBlocBinding((ConstraintLayout) rootView, blocCardLayout, blocRoot,
          blocTitle);
    }
    // If bloc_title is the missing view, the message ends with
    // com.cynelia.app.android:id/bloc_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
