/*
 * Binds the contact_bloc layout to typed fields. The layout's root view is exposed twice: as the
 * binding root and as addLayout. Either inflate overload creates the layout unattached and passes
 * its root to bind. bind casts the root, then finds four descendants by ID in a fixed order before
 * it builds the binding. The first missing ID ends the lookup with a NullPointerException naming
 * that ID.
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

public final class ContactBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final CardView blocCard;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  @NonNull
  public final AppCompatImageView blocIcon;

  @NonNull
  public final AppCompatTextView blocTitle;

  private ContactBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull CardView blocCard,
      @NonNull LinearLayoutCompat blocCardLayout, @NonNull AppCompatImageView blocIcon,
      @NonNull AppCompatTextView blocTitle) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.blocCard = blocCard;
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
  public static ContactBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent, so the inflated root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout parameters; whether the view is
    // added is decided by the addView below. Passing true together with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.contact_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // addLayout is the root itself, not a child lookup, so rootView must be a ConstraintLayout.
      // Otherwise the cast throws a ClassCastException before any ID is checked.
      ConstraintLayout addLayout = (ConstraintLayout) rootView;

      id = R.id.bloc_card;
      CardView blocCard = ViewBindings.findChildViewById(rootView, id);
      if (blocCard == null) {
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

      // rootView and addLayout refer to the same object, so getRoot() and addLayout can be used
      // interchangeably.
      return new ContactBlocBinding((ConstraintLayout) rootView, addLayout, blocCard, blocCardLayout,
          blocIcon, blocTitle);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
