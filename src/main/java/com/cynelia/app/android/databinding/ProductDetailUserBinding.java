/*
 * Binds the product_detail_user layout: a LinearLayoutCompat root with a label text view and three
 * ShapeableImageView children for mail, mobile and phone. The inflate overloads build the tree and
 * pass it to bind. bind finds the four children by id in the order label, mail, mobile, phone and
 * stops at the first absent one. The public fields then give callers direct access to each view
 * without further lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding over {@link R.layout#product_detail_user}.
 */
public final class ProductDetailUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView userLabel;

  @NonNull
  public final ShapeableImageView userMail;

  @NonNull
  public final ShapeableImageView userMobile;

  @NonNull
  public final ShapeableImageView userPhone;

  private ProductDetailUserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView userLabel, @NonNull ShapeableImageView userMail,
      @NonNull ShapeableImageView userMobile, @NonNull ShapeableImageView userPhone) {
    this.rootView = rootView;
    this.userLabel = userLabel;
    this.userMail = userMail;
    this.userMobile = userMobile;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but attaching is left to the addView below,
    // so the root is added once. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_detail_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so the exception can name it. If user_mail and user_phone
    // are both absent, the message names only user_mail, because the search stops at the first
    // miss.
    missingId: {
      id = R.id.user_label;
      AppCompatTextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.user_mail;
      ShapeableImageView userMail = ViewBindings.findChildViewById(rootView, id);
      if (userMail == null) {
        break missingId;
      }

      id = R.id.user_mobile;
      ShapeableImageView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_phone;
      ShapeableImageView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new ProductDetailUserBinding((LinearLayoutCompat) rootView, userLabel, userMail, userMobile, userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
