/*
 * Holds typed references to a layout rooted at a LinearLayoutCompat that contains a card, an inner
 * LinearLayoutCompat and a text label. inflate loads the layout and hands its root to bind. bind
 * checks the three children in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Every field is final and set once in the private constructor, so
 * a holder can only come from bind.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocRootLabelCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  @NonNull
  public final CardView blocCardRoot;

  @NonNull
  public final AppCompatTextView blocLabel;

  /**
   * This is the same object as rootView. bind takes it from the root cast rather than from a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayoutCompat blocRoot;

  private BlocRootLabelCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat blocCardLayout, @NonNull CardView blocCardRoot,
      @NonNull AppCompatTextView blocLabel, @NonNull LinearLayoutCompat blocRoot) {
    this.rootView = rootView;
    this.blocCardLayout = blocCardLayout;
    this.blocCardRoot = blocCardRoot;
    this.blocLabel = blocLabel;
    this.blocRoot = blocRoot;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocRootLabelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocRootLabelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bloc_root_label_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocRootLabelCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order card layout, card root, label. id is overwritten just before each
    // lookup, so if the card root and the label are both absent, the message names the card root,
    // the first of the two in that order.
    missingId: {
      id = R.id.bloc_card_layout;
      LinearLayoutCompat blocCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocCardLayout == null) {
        break missingId;
      }

      id = R.id.bloc_card_root;
      CardView blocCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (blocCardRoot == null) {
        break missingId;
      }

      id = R.id.bloc_label;
      AppCompatTextView blocLabel = ViewBindings.findChildViewById(rootView, id);
      if (blocLabel == null) {
        break missingId;
      }

      LinearLayoutCompat blocRoot = (LinearLayoutCompat) rootView;

      return new BlocRootLabelCardBinding((LinearLayoutCompat) rootView, blocCardLayout,
          blocCardRoot, blocLabel, blocRoot);
    }
    // This line is reached only through a break, so id is always one of the three child IDs, never
    // the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
