/*
 * Binds the bloc_item_product_stars_actions layout, a ConstraintLayout product card. The card has
 * picture, title, reference, price and step texts, a dots image, a stars container, and separator
 * views above and below. inflate builds the card and hands it to bind, which resolves all nine
 * children by id in a fixed order and throws on the first one that is missing. The holder's fields
 * are final, so a binding keeps pointing at the same views; binding a different tree needs a new
 * bind call.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemProductStarsActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productDots;

  @NonNull
  public final AppCompatImageView productPicture;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productRef;

  /**
   * Typed as plain View, so any widget that carries this id in the layout is accepted.
   */
  @NonNull
  public final View productSeparatorBottom;

  @NonNull
  public final View productSeparatorTop;

  /**
   * Bound as a LinearLayoutCompat container; nothing inside it is bound individually by this
   * class.
   */
  @NonNull
  public final LinearLayoutCompat productStars;

  @NonNull
  public final AppCompatTextView productStep;

  @NonNull
  public final AppCompatTextView productTitle;

  private BlocItemProductStarsActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productDots, @NonNull AppCompatImageView productPicture,
      @NonNull AppCompatTextView productPrice, @NonNull AppCompatTextView productRef,
      @NonNull View productSeparatorBottom, @NonNull View productSeparatorTop,
      @NonNull LinearLayoutCompat productStars, @NonNull AppCompatTextView productStep,
      @NonNull AppCompatTextView productTitle) {
    this.rootView = rootView;
    this.productDots = productDots;
    this.productPicture = productPicture;
    this.productPrice = productPrice;
    this.productRef = productRef;
    this.productSeparatorBottom = productSeparatorBottom;
    this.productSeparatorTop = productSeparatorTop;
    this.productStars = productStars;
    this.productStep = productStep;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemProductStarsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemProductStarsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for the parent without being attached. addView below attaches it
    // only on request, and that request needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_product_stars_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemProductStarsActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The nine lookups run in declaration order, with product_dots first and product_title last.
    // If product_ref and product_title are both missing, for example, only product_ref is reported
    // because its break comes first.
    missingId: {
      id = R.id.product_dots;
      AppCompatImageView productDots = ViewBindings.findChildViewById(rootView, id);
      if (productDots == null) {
        break missingId;
      }

      id = R.id.product_picture;
      AppCompatImageView productPicture = ViewBindings.findChildViewById(rootView, id);
      if (productPicture == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_ref;
      AppCompatTextView productRef = ViewBindings.findChildViewById(rootView, id);
      if (productRef == null) {
        break missingId;
      }

      // The two separator lookups assign to View, so unlike the typed lookups they cannot fail on
      // a type mismatch, only on absence.
      id = R.id.product_separatorBottom;
      View productSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (productSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.product_separatorTop;
      View productSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (productSeparatorTop == null) {
        break missingId;
      }

      id = R.id.product_stars;
      LinearLayoutCompat productStars = ViewBindings.findChildViewById(rootView, id);
      if (productStars == null) {
        break missingId;
      }

      id = R.id.product_step;
      AppCompatTextView productStep = ViewBindings.findChildViewById(rootView, id);
      if (productStep == null) {
        break missingId;
      }

      id = R.id.product_title;
      AppCompatTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the root to be a ConstraintLayout.
      return new BlocItemProductStarsActionsBinding((ConstraintLayout) rootView, productDots,
          productPicture, productPrice, productRef, productSeparatorBottom, productSeparatorTop,
          productStars, productStep, productTitle);
    }
    // id still holds the value of the failing lookup, so getResourceName yields the missing view's
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
