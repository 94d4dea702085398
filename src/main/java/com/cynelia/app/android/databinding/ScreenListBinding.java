/*
 * Binds the empty text, list and progress animation of the screen_list layout to typed fields.
 * inflate adds the layout to the caller's parent and binds that parent; bind throws naming the
 * first required id it cannot find.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class ScreenListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final LottieAnimationView progress;

  private ScreenListBinding(@NonNull View rootView, @NonNull AppCompatTextView empty,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull LottieAnimationView progress) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the binding's root is parent, not a new view.
    inflater.inflate(R.layout.screen_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    int id;
    // Order is empty, list, progress; if list and progress are both absent, id is R.id.list at the
    // break and only list is named.
    missingId: {
      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All three lookups succeeded, so no field is null.
      return new ScreenListBinding(rootView, empty, list, progress);
    }
    // Translates the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
