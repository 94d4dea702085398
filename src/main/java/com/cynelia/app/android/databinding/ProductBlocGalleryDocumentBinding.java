/*
 * Binds the product_bloc_gallery_document layout: a CardView root with six required descendants,
 * namely extension, name and size text views, a CircularProgressIndicator, a status image and a
 * FrameLayout. The card itself is exposed both through getRoot and as documentCard. inflate
 * creates the tree and calls bind. bind resolves the six children by id in a fixed order and
 * returns a binding only if all are found; otherwise it throws for the first absent one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProductBlocGalleryDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView documentCard;

  @NonNull
  public final AppCompatTextView documentExtension;

  @NonNull
  public final CircularProgressIndicator documentLoading;

  @NonNull
  public final AppCompatTextView documentName;

  @NonNull
  public final AppCompatTextView documentSize;

  @NonNull
  public final AppCompatImageView documentStatus;

  @NonNull
  public final FrameLayout documentStatusLayout;

  private ProductBlocGalleryDocumentBinding(@NonNull CardView rootView,
      @NonNull CardView documentCard, @NonNull AppCompatTextView documentExtension,
      @NonNull CircularProgressIndicator documentLoading, @NonNull AppCompatTextView documentName,
      @NonNull AppCompatTextView documentSize, @NonNull AppCompatImageView documentStatus,
      @NonNull FrameLayout documentStatusLayout) {
    this.rootView = rootView;
    this.documentCard = documentCard;
    this.documentExtension = documentExtension;
    this.documentLoading = documentLoading;
    this.documentName = documentName;
    this.documentSize = documentSize;
    this.documentStatus = documentStatus;
    this.documentStatusLayout = documentStatusLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocGalleryDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocGalleryDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the result is the CardView root
    // and not parent, and bind relies on that for its cast.
    View root = inflater.inflate(R.layout.product_bloc_gallery_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocGalleryDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // documentCard is the root, so it is taken before any id is set. This compiles because no
      // break occurs until id has been assigned below.
      CardView documentCard = (CardView) rootView;

      // Lookups run extension, loading, name, size, status, then status layout. For example, if
      // both document_name and document_status were absent, the error would name only
      // document_name.
      id = R.id.document_extension;
      AppCompatTextView documentExtension = ViewBindings.findChildViewById(rootView, id);
      if (documentExtension == null) {
        break missingId;
      }

      id = R.id.document_loading;
      CircularProgressIndicator documentLoading = ViewBindings.findChildViewById(rootView, id);
      if (documentLoading == null) {
        break missingId;
      }

      id = R.id.document_name;
      AppCompatTextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_size;
      AppCompatTextView documentSize = ViewBindings.findChildViewById(rootView, id);
      if (documentSize == null) {
        break missingId;
      }

      id = R.id.document_status;
      AppCompatImageView documentStatus = ViewBindings.findChildViewById(rootView, id);
      if (documentStatus == null) {
        break missingId;
      }

      id = R.id.document_status_layout;
      FrameLayout documentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentStatusLayout == null) {
        break missingId;
      }

      // The same CardView instance is passed as rootView and as documentCard, so changes made
      // through either one affect a single view.
      return new ProductBlocGalleryDocumentBinding((CardView) rootView, documentCard,
          documentExtension, documentLoading, documentName, documentSize, documentStatus,
          documentStatusLayout);
    }
    // Reached only through a break, when id holds the last assigned lookup id, which is the one
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
