/*
 * Binds the thumb frame, its icon and its text from fast_scroller_thumb_view after they are
 * inflated into a caller-supplied parent. Here parent itself becomes the root, so there is no
 * parentless overload and no attach flag. bind then searches under that root for the three
 * children and stops at the first one absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class FastScrollerThumbViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fastScrollerThumb;

  @NonNull
  public final AppCompatImageView fastScrollerThumbIcon;

  @NonNull
  public final AppCompatTextView fastScrollerThumbText;

  private FastScrollerThumbViewBinding(@NonNull View rootView,
      @NonNull FrameLayout fastScrollerThumb, @NonNull AppCompatImageView fastScrollerThumbIcon,
      @NonNull AppCompatTextView fastScrollerThumbText) {
    this.rootView = rootView;
    this.fastScrollerThumb = fastScrollerThumb;
    this.fastScrollerThumbIcon = fastScrollerThumbIcon;
    this.fastScrollerThumbText = fastScrollerThumbText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollerThumbViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it is both the inflation target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. The return
    // value is ignored and parent goes straight to bind.
    inflater.inflate(R.layout.fast_scroller_thumb_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FastScrollerThumbViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order is thumb, icon, text. With thumb and icon present but text absent, the block breaks
    // with id equal to R.id.fast_scroller_thumb_text.
    missingId: {
      id = R.id.fast_scroller_thumb;
      FrameLayout fastScrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumb == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_icon;
      AppCompatImageView fastScrollerThumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbIcon == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_text;
      AppCompatTextView fastScrollerThumbText = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbText == null) {
        break missingId;
      }

      // rootView stays a plain View, so any container holding the three ids is accepted without a
      // cast.
      return new FastScrollerThumbViewBinding(rootView, fastScrollerThumb, fastScrollerThumbIcon,
          fastScrollerThumbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
