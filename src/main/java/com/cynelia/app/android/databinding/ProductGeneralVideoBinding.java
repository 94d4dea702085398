/*
 * Binds the product_general_video layout: a ConstraintLayout root holding a plain View, a text
 * view and a WebView. inflate creates the root detached, attaches it only on request and passes it
 * to bind. bind finds the three children in order and fails on the first absent one.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductGeneralVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View videoBlend;

  @NonNull
  public final AppCompatTextView videoText;

  @NonNull
  public final WebView videoWeb;

  private ProductGeneralVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View videoBlend, @NonNull AppCompatTextView videoText, @NonNull WebView videoWeb) {
    this.rootView = rootView;
    this.videoBlend = videoBlend;
    this.videoText = videoText;
    this.videoWeb = videoWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductGeneralVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGeneralVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below does the attaching, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.product_general_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGeneralVideoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.video_blend;
      // videoBlend is kept as a plain View, so any view type with this id satisfies the lookup.
      View videoBlend = ViewBindings.findChildViewById(rootView, id);
      if (videoBlend == null) {
        break missingId;
      }

      id = R.id.video_text;
      AppCompatTextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.video_web;
      // The generic lookup is cast to WebView on assignment, so another view type under video_web
      // throws ClassCastException instead of reaching the null check.
      WebView videoWeb = ViewBindings.findChildViewById(rootView, id);
      if (videoWeb == null) {
        break missingId;
      }

      return new ProductGeneralVideoBinding((ConstraintLayout) rootView, videoBlend, videoText,
          videoWeb);
    }
    // For example, a layout with video_blend and video_web but no video_text arrives here with id
    // set to video_text, because the WebView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
