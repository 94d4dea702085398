/*
 * Gives typed access to the bloc_root_card layout: a CardView root and the required
 * LinearLayoutCompat child bloc_card_layout inside it. inflate builds the tree and passes the root
 * to bind. bind looks up the child, throws naming it if it is absent, and otherwise exposes the
 * root both through getRoot() and through the blocRoot field.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocRootCardBinding implements ViewBinding {

  private final CardView rootView;

  public final LinearLayoutCompat blocCardLayout;

  public final CardView blocRoot;

  private BlocRootCardBinding(CardView rootView, LinearLayoutCompat blocCardLayout,
      CardView blocRoot) {
    this.rootView = rootView;
    this.blocCardLayout = blocCardLayout;
    this.blocRoot = blocRoot;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BlocRootCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocRootCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches afterwards, so the bound view is always the card root rather than
    // the parent.
    View root = inflater.inflate(R.layout.bloc_root_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocRootCardBinding bind(View rootView) {
    int id;
    // Only one lookup can break out of this block; when it does, id still holds
    // R.id.bloc_card_layout for the message below.
    missingId: {
      id = R.id.bloc_card_layout;
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      // blocRoot is rootView itself, obtained by cast rather than by lookup. The cast throws
      // ClassCastException if the root element is not a CardView.
      CardView blocRoot = (CardView) rootView;

      return new BlocRootCardBinding((CardView) rootView, blocCardLayout, blocRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
