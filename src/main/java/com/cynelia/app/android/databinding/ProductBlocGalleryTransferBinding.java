/*
 * Binds the product_bloc_gallery_transfer layout, a CardView root holding an AppCompatImageView
 * logo and an AppCompatTextView name. The root is also stored as documentCard, so both fields
 * refer to one card. inflate builds the tree and passes it to bind, which finds the two children
 * by id and throws naming the first absent one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductBlocGalleryTransferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView documentCard;

  @NonNull
  public final AppCompatImageView documentLogo;

  @NonNull
  public final AppCompatTextView documentName;

  private ProductBlocGalleryTransferBinding(@NonNull CardView rootView,
      @NonNull CardView documentCard, @NonNull AppCompatImageView documentLogo,
      @NonNull AppCompatTextView documentName) {
    this.rootView = rootView;
    this.documentCard = documentCard;
    this.documentLogo = documentLogo;
    this.documentName = documentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBlocGalleryTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBlocGalleryTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_bloc_gallery_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBlocGalleryTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so it cannot be absent and sets no id.
      CardView documentCard = (CardView) rootView;

      // document_logo is checked first, so if both children are absent the message names
      // document_logo, not document_name.
      id = R.id.document_logo;
      AppCompatImageView documentLogo = ViewBindings.findChildViewById(rootView, id);
      if (documentLogo == null) {
        break missingId;
      }

      id = R.id.document_name;
      AppCompatTextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      return new ProductBlocGalleryTransferBinding((CardView) rootView, documentCard, documentLogo,
          documentName);
    }
    // id is definitely assigned here because each break follows an assignment. The resource name
    // puts a readable id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
