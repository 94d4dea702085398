/*
 * Binds the product_detail_bloc layout, whose LinearLayoutCompat root holds a card with its own
 * inner layout, a title, a ConstraintLayout container and a layout with the no_card_layout id. The
 * inflate overloads build the tree and call bind, which resolves five children by id in order.
 * bind throws a NullPointerException naming the first absent child; the root is cast and stored
 * twice, as rootView and as root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductDetailBlocBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView blocCard;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  @NonNull
  public final AppCompatTextView blocTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat noCardLayout;

  /**
   * Same object as rootView and getRoot, set from the cast root rather than found by id.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private ProductDetailBlocBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView blocCard, @NonNull LinearLayoutCompat blocCardLayout,
      @NonNull AppCompatTextView blocTitle, @NonNull ConstraintLayout container,
      @NonNull LinearLayoutCompat noCardLayout, @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.blocCard = blocCard;
    this.blocCardLayout = blocCardLayout;
    this.blocTitle = blocTitle;
    this.container = container;
    this.noCardLayout = noCardLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching here would return the parent and
    // make the cast in bind apply to the wrong view.
    View root = inflater.inflate(R.layout.product_detail_bloc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBlocBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block reports the failed one. For example, with
    // bloc_card, bloc_card_layout and bloc_title found but container absent, the message names
    // container and no_card_layout is never checked.
    missingId: {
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

      id = R.id.bloc_title;
      AppCompatTextView blocTitle = ViewBindings.findChildViewById(rootView, id);
      if (blocTitle == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.no_card_layout;
      LinearLayoutCompat noCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCardLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after all five
      // children were found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new ProductDetailBlocBinding((LinearLayoutCompat) rootView, blocCard, blocCardLayout,
          blocTitle, container, noCardLayout, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
