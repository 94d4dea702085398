/*
 * Binds the product_edition_expand layout: a LinearLayoutCompat root with an icon image view and a
 * label text view. The inflate overloads build the tree and pass it to bind. bind finds the icon,
 * then the label, by id and throws naming the first absent one, so a returned binding has both
 * children set.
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

/**
 * A view binding over {@link R.layout#product_edition_expand}.
 */
public final class ProductEditionExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView expandLabel;

  private ProductEditionExpandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView expandLabel) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandLabel = expandLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductEditionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEditionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; the addView below attaches once and fails
    // when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.product_edition_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductEditionExpandBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. With expand_icon present and expand_label absent, the break
    // leaves id at R.id.expand_label, and that name appears in the message.
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_label;
      AppCompatTextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new ProductEditionExpandBinding((LinearLayoutCompat) rootView, expandIcon, expandLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
