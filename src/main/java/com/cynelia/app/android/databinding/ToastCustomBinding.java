/*
 * Binds the custom toast layout, whose one required view is the message text. `inflate` attaches
 * the layout's views to the given parent and binds that parent. As a result, the parent becomes
 * the binding's root and is what `getRoot` returns.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView toastMsg;

  private ToastCustomBinding(@NonNull View rootView, @NonNull AppCompatTextView toastMsg) {
    this.rootView = rootView;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException labelled `parent`, since the
    // annotation alone does not stop one arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views go directly into `parent`, so `bind` is pointed at `parent` rather than at a
    // separate inflated root.
    inflater.inflate(R.layout.toast_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If `toast_msg` is absent, the `break` skips construction and the code after the block
      // reports that id by name.
      id = R.id.toast_msg;
      AppCompatTextView toastMsg = ViewBindings.findChildViewById(rootView, id);
      if (toastMsg == null) {
        break missingId;
      }

      return new ToastCustomBinding(rootView, toastMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
