/*
 * Wraps the contact_bloc_spaced layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves each child view
 * once, in a fixed order, and either returns a fully filled binding or throws, naming the first
 * view it could not find. getRoot and addLayout return the same ConstraintLayout.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactBlocSpacedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it, so this is
   * never a separate child view.
   */
  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final CardView blocCard1;

  @NonNull
  public final CardView blocCard2;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  @NonNull
  public final AppCompatImageView blocIcon;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ContactBlocSpacedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull CardView blocCard1,
      @NonNull CardView blocCard2, @NonNull LinearLayoutCompat blocCardLayout,
      @NonNull AppCompatImageView blocIcon, @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.blocCard1 = blocCard1;
    this.blocCard2 = blocCard2;
    this.blocCardLayout = blocCardLayout;
    this.blocIcon = blocIcon;
    this.blocTitle = blocTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocSpacedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocSpacedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated root rather than the
    // parent; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.contact_bloc_spaced, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocSpacedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    ConstraintLayout addLayout = (ConstraintLayout) rootView;

    int id;
    // Any failed lookup breaks to the throw after this block, so the closing return is the only
    // way out without an exception. Views are checked in the order shown and only the first absent
    // one is reported: with bloc_card_1 found and bloc_card_2 absent, the message names
    // bloc_card_2.
    missingId: {
      id = R.id.bloc_card_1;
      // findChildViewById searches the views beneath rootView, not rootView itself, which is why
      // the root-level addLayout is cast rather than looked up.
      CardView blocCard1 = ViewBindings.findChildViewById(rootView, id);
      if (blocCard1 == null) {
        break missingId;
      }

      id = R.id.bloc_card_2;
      CardView blocCard2 = ViewBindings.findChildViewById(rootView, id);
      if (blocCard2 == null) {
        break missingId;
      }

      id = R.id.bloc_card_layout;
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      id = R.id.bloc_icon;
      AppCompatImageView blocIcon = ViewBindings.findChildViewById(rootView, id);
      if (blocIcon == null) {
        break missingId;
      }

      id = R.id.bloc_title;
      AppCompatTextView blocTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocTitle == null) {
        break missingId;
      }

      return new ContactBlocSpacedBinding((ConstraintLayout) rootView, addLayout, blocCard1,
          blocCard2, blocCardLayout, blocIcon, blocTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
