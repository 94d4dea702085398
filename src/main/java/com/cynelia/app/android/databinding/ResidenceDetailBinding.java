/*
 * Binds the residence_detail layout by inflating it directly into a ViewGroup the caller supplies,
 * which then serves as the root. It exposes a back icon, a header ConstraintLayout, a title, and a
 * TabLayout with a ViewPager2. bind looks up the five children in the order back, header, pager,
 * tab_layout, title and throws a NullPointerException with the resource name of the first absent
 * one. No cast is applied to the root, so bind accepts any view that contains those ids.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cynelia.app.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ResidenceDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  private ResidenceDetailBinding(@NonNull View rootView, @NonNull AppCompatImageView back,
      @NonNull ConstraintLayout header, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the argument's name, since the views need a container that
    // also becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, and parent is then searched and kept as the root.
    inflater.inflate(R.layout.residence_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ResidenceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out while id still holds the missing id; for example, with no
    // tab_layout child, id is R.id.tab_layout when the exception is built.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ResidenceDetailBinding(rootView, back, header, pager, tabLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
