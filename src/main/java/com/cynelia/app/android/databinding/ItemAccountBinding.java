/*
 * Binds the account item layout, a ConstraintLayout root with three required child views, to typed
 * fields. inflate creates the view, optionally adds it to a parent, and hands it to bind. bind
 * resolves account_bg, account_photo and account_title under the root in that order and throws a
 * NullPointerException naming the first one absent. The root is exposed twice: as rootView through
 * getRoot, and as addLayout.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountBg;

  @NonNull
  public final AppCompatImageView accountPhoto;

  @NonNull
  public final AppCompatTextView accountTitle;

  /**
   * Same ConstraintLayout as rootView, assigned in bind by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout addLayout;

  private ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull View accountBg,
      @NonNull AppCompatImageView accountPhoto, @NonNull AppCompatTextView accountTitle,
      @NonNull ConstraintLayout addLayout) {
    this.rootView = rootView;
    this.accountBg = accountBg;
    this.accountPhoto = accountPhoto;
    this.accountTitle = accountTitle;
    this.addLayout = addLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies the root's layout parameters. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing ID is reported below.
    int id;
    // A missing view breaks out with id still naming it. For example, if account_photo is absent,
    // account_bg has already been found and the error names account_photo.
    missingId: {
      id = R.id.account_bg;
      View accountBg = ViewBindings.findChildViewById(rootView, id);
      if (accountBg == null) {
        break missingId;
      }

      id = R.id.account_photo;
      AppCompatImageView accountPhoto = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoto == null) {
        break missingId;
      }

      id = R.id.account_title;
      AppCompatTextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      // Cast rather than looked up; throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout addLayout = (ConstraintLayout) rootView;

      return new ItemAccountBinding((ConstraintLayout) rootView, accountBg, accountPhoto,
          accountTitle, addLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
