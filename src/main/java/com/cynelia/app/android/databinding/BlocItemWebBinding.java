/*
 * Gives typed access to the bloc_item_web layout, a FrameLayout root holding one required WebView
 * with the id web. Both inflate overloads end in bind, which finds the WebView, throws if it is
 * absent, and stores it with the root.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemWebBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final WebView web;

  private BlocItemWebBinding(FrameLayout rootView, WebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BlocItemWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlocItemWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added to the parent only on request; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.bloc_item_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemWebBinding bind(View rootView) {
    int id = R.id.web;
    WebView web = ViewBindings.findChildViewById(rootView, id);
    // A missing WebView is reported with its resource name instead of the raw integer id.
    if (web == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
    return new BlocItemWebBinding((FrameLayout) rootView, web);
  }
}
