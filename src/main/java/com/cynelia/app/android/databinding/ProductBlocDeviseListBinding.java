/*
 * Binds the product_bloc_devise_list layout, a LinearLayoutCompat root with five required
 * descendants: two AppCompatTextViews, a nested LinearLayoutCompat and two AppCompatImageViews.
 * inflate creates the tree and calls bind. bind resolves the children one by one in a fixed order
 * and either returns a binding holding all of them or throws for the first id it cannot find. The
 * public fields are final and set once, so they stay tied to the views present at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductBlocDeviseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView deviseList;

  @NonNull
  public final AppCompatTextView deviseText;

  @NonNull
  public final LinearLayoutCompat leftLayout;

  @NonNull
  public final AppCompatImageView updateListFlag;

  @NonNull
  public final AppCompatImageView updateListFlagLeft;

  private ProductBlocDeviseListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView deviseList, @NonNull AppCompatTextView deviseText,
      @NonNull LinearLayoutCompat leftLayout, @NonNull AppCompatImageView updateListFlag,
      @NonNull AppCompatImageView updateListFlagLeft) {
    this.rootView = rootView;
    this.deviseList = deviseList;
    this.deviseText = deviseText;
    this.leftLayout = leftLayout;
    this.updateListFlag = updateListFlag;
    this.updateListFlagLeft = updateListFlagLeft;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocDeviseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocDeviseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_devise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run devise_list, devise_text, leftLayout, update_list_flag, then
   * update_list_flag_left. The block exits at the first failure, so if both image views were
   * absent only update_list_flag would be reported.
   */
  @NonNull
  public static ProductBlocDeviseListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.devise_list;
      AppCompatTextView deviseList = ViewBindings.findChildViewById(rootView, id);
      if (deviseList == null) {
        break missingId;
      }

      id = R.id.devise_text;
      AppCompatTextView deviseText = ViewBindings.findChildViewById(rootView, id);
      if (deviseText == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayoutCompat leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.update_list_flag;
      AppCompatImageView updateListFlag = ViewBindings.findChildViewById(rootView, id);
      if (updateListFlag == null) {
        break missingId;
      }

      id = R.id.update_list_flag_left;
      AppCompatImageView updateListFlagLeft = ViewBindings.findChildViewById(rootView, id);
      if (updateListFlagLeft == null) {
        break missingId;
      }

      // The root is cast here rather than checked earlier. A root that is not a LinearLayoutCompat
      // therefore fails with ClassCastException only after all five children have been found.
      return new ProductBlocDeviseListBinding((LinearLayoutCompat) rootView, deviseList, deviseText,
          leftLayout, updateListFlag, updateListFlagLeft);
    }
    // Reached only through a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
