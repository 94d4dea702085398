/*
 * Binds the four views of the screen_news layout: an empty-state text, a list, a Lottie progress
 * animation and a pull-to-refresh container. inflate adds the layout to a parent and binds that
 * parent, and bind returns the holder only when every ID is found, throwing for the first one
 * missing.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class ScreenNewsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final KeyboardDismissingRecyclerView list;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final SwipeRefreshLayout ptr;

  /**
   * Called only from bind after all four views are confirmed non-null.
   */
  private ScreenNewsBinding(@NonNull View rootView, @NonNull AppCompatTextView empty,
      @NonNull KeyboardDismissingRecyclerView list, @NonNull LottieAnimationView progress,
      @NonNull SwipeRefreshLayout ptr) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
    this.ptr = ptr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so bind(parent) can find the new views beneath it.
    inflater.inflate(R.layout.screen_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenNewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name it; the order is empty, list,
    // progress, ptr.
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

      id = R.id.ptr;
      SwipeRefreshLayout ptr = ViewBindings.findChildViewById(rootView, id);
      if (ptr == null) {
        break missingId;
      }

      return new ScreenNewsBinding(rootView, empty, list, progress, ptr);
    }
    // If only ptr is missing, three lookups succeed and the message ends with :id/ptr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
