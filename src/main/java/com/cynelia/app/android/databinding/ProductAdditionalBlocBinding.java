/*
 * Binds the product_additional_bloc layout: a ConstraintLayout root holding a CardView, bloc_card,
 * and a LinearLayoutCompat, bloc_card_layout. inflate builds the tree and passes it to bind, which
 * can also take an existing tree. bind takes addLayout from the root itself and finds the other
 * two children by id. It throws a NullPointerException naming the first missing one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductAdditionalBlocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root here rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout addLayout;

  @NonNull
  public final CardView blocCard;

  @NonNull
  public final LinearLayoutCompat blocCardLayout;

  private ProductAdditionalBlocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull CardView blocCard,
      @NonNull LinearLayoutCompat blocCardLayout) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.blocCard = blocCard;
    this.blocCardLayout = blocCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAdditionalBlocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAdditionalBlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_additional_bloc, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it; otherwise
    // parent only shapes the layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAdditionalBlocBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, after a break, it names the child that was not found.
    int id;
    missingId: {
      // This cast happens before any id is assigned and needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      ConstraintLayout addLayout = (ConstraintLayout) rootView;

      // Looked up before bloc_card_layout, so if both are absent only bloc_card is reported.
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

      // The root appears twice in the arguments, as rootView and as addLayout.
      return new ProductAdditionalBlocBinding((ConstraintLayout) rootView, addLayout, blocCard,
          blocCardLayout);
    }
    // For example, a root with a bloc_card but no bloc_card_layout ends here with id equal to
    // R.id.bloc_card_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
