/*
 * Binds the bloc_item_product_stars layout, a ConstraintLayout product card with picture, title,
 * reference, price and step texts, a stars container and one separator. inflate builds the card
 * and passes its root to bind. bind finds the seven children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names it.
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

public final class BlocItemProductStarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productPicture;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatTextView productRef;

  /**
   * Declared as plain View, so the layout may use any view type for the separator.
   */
  @NonNull
  public final View productSeparator;

  /**
   * A LinearLayoutCompat container; any views inside it are not bound by this class.
   */
  @NonNull
  public final LinearLayoutCompat productStars;

  @NonNull
  public final AppCompatTextView productStep;

  @NonNull
  public final AppCompatTextView productTitle;

  private BlocItemProductStarsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView productPicture, @NonNull AppCompatTextView productPrice,
      @NonNull AppCompatTextView productRef, @NonNull View productSeparator,
      @NonNull LinearLayoutCompat productStars, @NonNull AppCompatTextView productStep,
      @NonNull AppCompatTextView productTitle) {
    this.rootView = rootView;
    this.productPicture = productPicture;
    this.productPrice = productPrice;
    this.productRef = productRef;
    this.productSeparator = productSeparator;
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
  public static BlocItemProductStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemProductStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent to get layout params but never lets the inflater attach the
    // root. Attaching is the explicit addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_product_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemProductStarsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order picture, price, ref, separator, stars, step, title. With
    // product_price and product_step both missing, the error names product_price.
    missingId: {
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

      // Assigned to View, so this lookup can only fail because the view is absent, not because it
      // holds an unexpected widget type.
      id = R.id.product_separator;
      View productSeparator = ViewBindings.findChildViewById(rootView, id);
      if (productSeparator == null) {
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

      // All seven children exist; the root must be a ConstraintLayout for the cast to succeed.
      return new BlocItemProductStarsBinding((ConstraintLayout) rootView, productPicture,
          productPrice, productRef, productSeparator, productStars, productStep, productTitle);
    }
    // Reachable only through a break, so id names the first missing child and the message shows
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
