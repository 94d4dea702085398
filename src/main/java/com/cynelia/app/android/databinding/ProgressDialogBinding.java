/*
 * Binds the progress_dialog layout, whose single required child is a LottieAnimationView, to the
 * ViewGroup it is inflated into. inflate adds the layout's views straight into parent and then
 * binds parent itself, so getRoot returns that parent rather than a view made by the inflation.
 * bind throws a NullPointerException naming progress_view when that child is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cynelia.app.android.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView progressView;

  private ProgressDialogBinding(@NonNull View rootView,
      @NonNull LottieAnimationView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views must go into an existing container, which also becomes the root, so a
    // null parent is rejected at once with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, and
    // the views are then found through parent.
    inflater.inflate(R.layout.progress_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_view;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view that contains progress_view can serve as
      // the root.
      return new ProgressDialogBinding(rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
