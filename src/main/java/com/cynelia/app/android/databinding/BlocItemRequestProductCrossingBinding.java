/*
 * Binds the bloc_item_request_product_crossing layout: ten children found by id, among them a
 * ConstraintLayout Barrier, plus the root exposed both through getRoot and the root field. inflate
 * creates the layout, optionally attaches it, and hands the root to bind. bind resolves the
 * children in alphabetical field order and stops at the first missing one, throwing a
 * NullPointerException with its resource name. It constructs the binding only when all are
 * present. The root must be a ConstraintLayout because bind casts it twice.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BlocItemRequestProductCrossingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agency;

  /**
   * A Barrier is a ConstraintLayout helper, yet bind still demands it, so dropping it from the
   * layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView bookmark;

  @NonNull
  public final ShapeableImageView cart;

  @NonNull
  public final AppCompatImageView picture;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView ref;

  /**
   * Distinct from getRoot by name only: bind assigns the same cast root to both, so root and
   * rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  private BlocItemRequestProductCrossingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agency, @NonNull Barrier barrier,
      @NonNull ShapeableImageView bookmark, @NonNull ShapeableImageView cart,
      @NonNull AppCompatImageView picture, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView ref, @NonNull ConstraintLayout root, @NonNull View separator,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.agency = agency;
    this.barrier = barrier;
    this.bookmark = bookmark;
    this.cart = cart;
    this.picture = picture;
    this.price = price;
    this.ref = ref;
    this.root = root;
    this.separator = separator;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlocItemRequestProductCrossingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlocItemRequestProductCrossingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is this layout's root rather than parent;
    // when attaching is asked for, addView does it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bloc_item_request_product_crossing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlocItemRequestProductCrossingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order runs agency through title; with cart and picture both absent, id is R.id.cart at the
      // break and the message names cart.
      id = R.id.agency;
      AppCompatTextView agency = ViewBindings.findChildViewById(rootView, id);
      if (agency == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bookmark;
      ShapeableImageView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.cart;
      ShapeableImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ref;
      AppCompatTextView ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      // A cast, not a lookup, placed to keep field order; it cannot break out of the block but
      // throws ClassCastException if the root is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views, matching the non-null
      // annotations on every field.
      return new BlocItemRequestProductCrossingBinding((ConstraintLayout) rootView, agency, barrier,
          bookmark, cart, picture, price, ref, root, separator, status, title);
    }
    // For a missing status view the message is the fixed prefix followed by a name of the form
    // package:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
