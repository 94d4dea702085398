/*
 * Gives typed access to the bloc_root_home_events layout, which has the same shape as the card
 * binding: a CardView root with a required LinearLayoutCompat child, bloc_card_layout. inflate
 * passes the inflated root to bind. bind finds that child, throws with its resource name if it is
 * absent, and otherwise stores the root under both getRoot() and blocRoot.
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

public final class BlocRootHomeEventsBinding implements ViewBinding {

  private final CardView rootView;

  public final LinearLayoutCompat blocCardLayout;

  public final CardView blocRoot;

  private BlocRootHomeEventsBinding(CardView rootView, LinearLayoutCompat blocCardLayout,
      CardView blocRoot) {
    this.rootView = rootView;
    this.blocCardLayout = blocCardLayout;
    this.blocRoot = blocRoot;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BlocRootHomeEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocRootHomeEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the root to the parent only when attachToParent is true,
    // so bind always wraps the card root; a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.bloc_root_home_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocRootHomeEventsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the sought id, which
    // the shared error path then reports.
    missingId: {
      id = R.id.bloc_card_layout;
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      // Same object as rootView. The cast, not a lookup, provides it, and it throws
      // ClassCastException if the root element is not a CardView.
      CardView blocRoot = (CardView) rootView;

      return new BlocRootHomeEventsBinding((CardView) rootView, blocCardLayout, blocRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
