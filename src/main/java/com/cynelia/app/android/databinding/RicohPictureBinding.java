/*
 * Binds a layout whose root is itself an image view with no children to look up, so the binding
 * holds only that root and bind does no id lookups.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cynelia.app.android.R;

public final class RicohPictureBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private RicohPictureBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent only when asked, the same as the other item
    // bindings.
    View root = inflater.inflate(R.layout.ricoh_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohPictureBinding bind(@NonNull View rootView) {
    // The only check is for null; a non-null root that is not an AppCompatImageView fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RicohPictureBinding((AppCompatImageView) rootView);
  }
}
