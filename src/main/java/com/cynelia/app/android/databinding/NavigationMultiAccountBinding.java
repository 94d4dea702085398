/*
 * Binds the six views of navigation_multi_account: four text views, a RecyclerView and a
 * LottieAnimationView. It uses the same inflate-then-bind path as the other bindings: the layout
 * is attached to a given parent, the parent becomes the root, and each ID is looked up in turn. A
 * missing ID aborts the bind with a NullPointerException naming it, so a returned binding has
 * every field set.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;

public final class NavigationMultiAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView multiAccountBanner;

  /**
   * Only the reference is bound here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView multiAccountList;

  @NonNull
  public final LottieAnimationView multiAccountLoading;

  @NonNull
  public final AppCompatTextView multiAccountManageProfils;

  @NonNull
  public final AppCompatTextView multiAccountSubtitle;

  @NonNull
  public final AppCompatTextView multiAccountTitle;

  private NavigationMultiAccountBinding(@NonNull View rootView,
      @NonNull AppCompatTextView multiAccountBanner, @NonNull RecyclerView multiAccountList,
      @NonNull LottieAnimationView multiAccountLoading,
      @NonNull AppCompatTextView multiAccountManageProfils,
      @NonNull AppCompatTextView multiAccountSubtitle,
      @NonNull AppCompatTextView multiAccountTitle) {
    this.rootView = rootView;
    this.multiAccountBanner = multiAccountBanner;
    this.multiAccountList = multiAccountList;
    this.multiAccountLoading = multiAccountLoading;
    this.multiAccountManageProfils = multiAccountManageProfils;
    this.multiAccountSubtitle = multiAccountSubtitle;
    this.multiAccountTitle = multiAccountTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationMultiAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflation when parent is null, so nothing is attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.navigation_multi_account, parent);
    // The parent is both the inflation target and the binding root, so getRoot returns the
    // caller's own view.
    return bind(parent);
  }

  @NonNull
  public static NavigationMultiAccountBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID, so the code after the block can name the one that failed.
    missingId: {
      id = R.id.multi_account_banner;
      AppCompatTextView multiAccountBanner = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountBanner == null) {
        break missingId;
      }

      id = R.id.multi_account_list;
      RecyclerView multiAccountList = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountList == null) {
        break missingId;
      }

      id = R.id.multi_account_loading;
      // The Lottie view is found like any other; if the view under this ID is not a
      // LottieAnimationView, the implicit cast fails with ClassCastException.
      LottieAnimationView multiAccountLoading = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountLoading == null) {
        break missingId;
      }

      id = R.id.multi_account_manage_profils;
      AppCompatTextView multiAccountManageProfils = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountManageProfils == null) {
        break missingId;
      }

      id = R.id.multi_account_subtitle;
      AppCompatTextView multiAccountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountSubtitle == null) {
        break missingId;
      }

      id = R.id.multi_account_title;
      AppCompatTextView multiAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiAccountTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, in field order from banner to title.
      return new NavigationMultiAccountBinding(rootView, multiAccountBanner, multiAccountList,
          multiAccountLoading, multiAccountManageProfils, multiAccountSubtitle, multiAccountTitle);
    }
    // Converts the failing ID to its package:type/entry name; if several views are missing, only
    // the first in lookup order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
