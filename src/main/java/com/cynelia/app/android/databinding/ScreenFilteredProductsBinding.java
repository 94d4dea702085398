/*
 * Binds the six views of the screen_filtered_products layout, among them a list, an empty text and
 * a Lottie animation view, to typed fields. inflate attaches the layout to a parent and binds that
 * parent; bind can also be applied to any view that already contains the layout. A binding is only
 * built after all six ids resolve, so none of its fields is null.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;

public final class ScreenFilteredProductsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, once each of the six lookups has returned a view.
   */
  private ScreenFilteredProductsBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView empty, @NonNull LinearLayoutCompat header,
      @NonNull RecyclerView list, @NonNull LottieAnimationView loading,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.empty = empty;
    this.header = header;
    this.list = list;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFilteredProductsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull is not enforced when the code runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attached to parent, so bind(parent) finds these views and parent becomes the root.
    inflater.inflate(R.layout.screen_filtered_products, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenFilteredProductsBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor call and id keeps the failing id; with
    // loading and title both absent, loading is reported because it is checked first.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScreenFilteredProductsBinding(rootView, back, empty, header, list, loading, title);
    }
    // The id's resource name, such as ...:id/loading, is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
