/*
 * Binds the gallery's load-more item, a ConstraintLayout root holding a single text view. inflate
 * loads the layout without attaching it, adds it to the parent only on request, then passes it to
 * bind. bind looks up the text view by id and throws a named error if it is absent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class RicohGalleryLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView loadMore;

  @NonNull
  public final ConstraintLayout loadMoreRoot;

  private RicohGalleryLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView loadMore, @NonNull ConstraintLayout loadMoreRoot) {
    this.rootView = rootView;
    this.loadMore = loadMore;
    this.loadMoreRoot = loadMoreRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RicohGalleryLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RicohGalleryLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params; the explicit addView
    // keeps the attach step under the caller's flag.
    View root = inflater.inflate(R.layout.ricoh_gallery_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RicohGalleryLoadingItemBinding bind(@NonNull View rootView) {
    // Each step records the id being looked up so a missing view can be reported by name.
    int id;
    // There is only one lookup here, so any failure leaves the block with id equal to
    // R.id.load_more.
    missingId: {
      id = R.id.load_more;
      AppCompatTextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      // loadMoreRoot is the root view cast, not a lookup, so it is the same object that getRoot()
      // returns.
      ConstraintLayout loadMoreRoot = (ConstraintLayout) rootView;

      return new RicohGalleryLoadingItemBinding((ConstraintLayout) rootView, loadMore, loadMoreRoot);
    }
    // Reached only by the break above; the resource name is looked up so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
