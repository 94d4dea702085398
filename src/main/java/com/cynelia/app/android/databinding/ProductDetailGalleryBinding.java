/*
 * Binds the product gallery layout: a ConstraintLayout root holding a pager, five image views and
 * a text view. bind resolves the children by id in field order and jumps to a single error path on
 * the first miss. Otherwise it builds the binding with the root exposed twice, once as rootView
 * and once as galleryRoot. inflate only creates the tree and attaches it when asked; all checks
 * happen in bind.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProductDetailGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView gallery360;

  @NonNull
  public final AppCompatTextView galleryCrush;

  @NonNull
  public final ShapeableImageView galleryFull;

  @NonNull
  public final ShapeableImageView galleryMap;

  @NonNull
  public final ViewPager2 galleryPager;

  @NonNull
  public final ShapeableImageView galleryPictures;

  /**
   * This is the same object that getRoot returns. It is filled from the root itself, not found by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout galleryRoot;

  @NonNull
  public final ShapeableImageView galleryVideos;

  private ProductDetailGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView gallery360, @NonNull AppCompatTextView galleryCrush,
      @NonNull ShapeableImageView galleryFull, @NonNull ShapeableImageView galleryMap,
      @NonNull ViewPager2 galleryPager, @NonNull ShapeableImageView galleryPictures,
      @NonNull ConstraintLayout galleryRoot, @NonNull ShapeableImageView galleryVideos) {
    this.rootView = rootView;
    this.gallery360 = gallery360;
    this.galleryCrush = galleryCrush;
    this.galleryFull = galleryFull;
    this.galleryMap = galleryMap;
    this.galleryPager = galleryPager;
    this.galleryPictures = galleryPictures;
    this.galleryRoot = galleryRoot;
    this.galleryVideos = galleryVideos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached; addView below attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_detail_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailGalleryBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the value the error path reports.
    int id;
    missingId: {
      id = R.id.gallery_360;
      ShapeableImageView gallery360 = ViewBindings.findChildViewById(rootView, id);
      if (gallery360 == null) {
        break missingId;
      }

      id = R.id.gallery_crush;
      AppCompatTextView galleryCrush = ViewBindings.findChildViewById(rootView, id);
      if (galleryCrush == null) {
        break missingId;
      }

      id = R.id.gallery_full;
      ShapeableImageView galleryFull = ViewBindings.findChildViewById(rootView, id);
      if (galleryFull == null) {
        break missingId;
      }

      id = R.id.gallery_map;
      ShapeableImageView galleryMap = ViewBindings.findChildViewById(rootView, id);
      if (galleryMap == null) {
        break missingId;
      }

      id = R.id.gallery_pager;
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.gallery_pictures;
      ShapeableImageView galleryPictures = ViewBindings.findChildViewById(rootView, id);
      if (galleryPictures == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so the root's field
      // is set by a cast. A root that is a ViewGroup but not a ConstraintLayout throws a
      // ClassCastException here, before gallery_videos is checked.
      ConstraintLayout galleryRoot = (ConstraintLayout) rootView;

      // gallery_videos is checked last. If it is the only missing view, all six earlier lookups
      // have already passed and the message names gallery_videos.
      id = R.id.gallery_videos;
      ShapeableImageView galleryVideos = ViewBindings.findChildViewById(rootView, id);
      if (galleryVideos == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded above.
      return new ProductDetailGalleryBinding((ConstraintLayout) rootView, gallery360, galleryCrush,
          galleryFull, galleryMap, galleryPager, galleryPictures, galleryRoot, galleryVideos);
    }
    // The name comes from the id left by the failed lookup, for example gallery_map when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
