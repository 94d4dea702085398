/*
 * Binds product_historic_edition, a layout inflated straight into a caller-supplied container
 * rather than into a root of its own. inflate requires the parent, adds the layout's views to it
 * and then binds the parent itself, so getRoot returns that container. bind resolves seven
 * required children in a fixed order and fails on the first that is absent. No overload inflates
 * this layout without a parent.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ProductHistoricEditionBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView editionBack;

  @NonNull
  public final AppCompatTextView editionDelete;

  @NonNull
  public final LinearLayoutCompat editionHeader;

  @NonNull
  public final RecyclerView editionList;

  @NonNull
  public final AppCompatTextView editionSave;

  @NonNull
  public final FrameLayout editionSaveLayout;

  @NonNull
  public final AppCompatTextView editionTitle;

  private ProductHistoricEditionBinding(@NonNull View rootView,
      @NonNull AppCompatImageView editionBack, @NonNull AppCompatTextView editionDelete,
      @NonNull LinearLayoutCompat editionHeader, @NonNull RecyclerView editionList,
      @NonNull AppCompatTextView editionSave, @NonNull FrameLayout editionSaveLayout,
      @NonNull AppCompatTextView editionTitle) {
    this.rootView = rootView;
    this.editionBack = editionBack;
    this.editionDelete = editionDelete;
    this.editionHeader = editionHeader;
    this.editionList = editionList;
    this.editionSave = editionSave;
    this.editionSaveLayout = editionSaveLayout;
    this.editionTitle = editionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductHistoricEditionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout's views have nowhere else to go; the
    // message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView call is needed.
    inflater.inflate(R.layout.product_historic_edition, parent);
    // Binding the parent means the lookups below search everything under parent, including any
    // views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ProductHistoricEditionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: a layout missing both
      // edition_back and edition_title reports edition_back.
      id = R.id.edition_back;
      AppCompatImageView editionBack = ViewBindings.findChildViewById(rootView, id);
      if (editionBack == null) {
        break missingId;
      }

      id = R.id.edition_delete;
      AppCompatTextView editionDelete = ViewBindings.findChildViewById(rootView, id);
      if (editionDelete == null) {
        break missingId;
      }

      id = R.id.edition_header;
      LinearLayoutCompat editionHeader = ViewBindings.findChildViewById(rootView, id);
      if (editionHeader == null) {
        break missingId;
      }

      id = R.id.edition_list;
      RecyclerView editionList = ViewBindings.findChildViewById(rootView, id);
      if (editionList == null) {
        break missingId;
      }

      id = R.id.edition_save;
      AppCompatTextView editionSave = ViewBindings.findChildViewById(rootView, id);
      if (editionSave == null) {
        break missingId;
      }

      id = R.id.edition_save_layout;
      FrameLayout editionSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (editionSaveLayout == null) {
        break missingId;
      }

      id = R.id.edition_title;
      AppCompatTextView editionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editionTitle == null) {
        break missingId;
      }

      return new ProductHistoricEditionBinding(rootView, editionBack, editionDelete, editionHeader,
          editionList, editionSave, editionSaveLayout, editionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. This
    // point is reached only through a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
