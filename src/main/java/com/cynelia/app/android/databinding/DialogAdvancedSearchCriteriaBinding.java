/*
 * Binds the five views of the dialog_advanced_search_criteria layout, including a
 * KeyboardDismissingRecyclerView list, to typed fields. inflate adds the layout's views into a
 * required parent and binds that parent, while bind checks a view tree that already holds them.
 * The lookups run in a fixed order, and the object is built only if all succeed; otherwise a
 * NullPointerException names the first missing ID.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

public final class DialogAdvancedSearchCriteriaBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView productMoreCriteriaClear;

  @NonNull
  public final LinearLayoutCompat productMoreCriteriaFooter;

  @NonNull
  public final KeyboardDismissingRecyclerView productMoreCriteriaList;

  @NonNull
  public final AppCompatTextView productMoreCriteriaSeeResults;

  @NonNull
  public final AppCompatTextView productMoreCriteriaTitle;

  private DialogAdvancedSearchCriteriaBinding(@NonNull View rootView,
      @NonNull AppCompatTextView productMoreCriteriaClear,
      @NonNull LinearLayoutCompat productMoreCriteriaFooter,
      @NonNull KeyboardDismissingRecyclerView productMoreCriteriaList,
      @NonNull AppCompatTextView productMoreCriteriaSeeResults,
      @NonNull AppCompatTextView productMoreCriteriaTitle) {
    this.rootView = rootView;
    this.productMoreCriteriaClear = productMoreCriteriaClear;
    this.productMoreCriteriaFooter = productMoreCriteriaFooter;
    this.productMoreCriteriaList = productMoreCriteriaList;
    this.productMoreCriteriaSeeResults = productMoreCriteriaSeeResults;
    this.productMoreCriteriaTitle = productMoreCriteriaTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancedSearchCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Null is refused up front, since the views must land inside parent and bind then searches
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent. The return value is unused because parent itself
    // becomes the root.
    inflater.inflate(R.layout.dialog_advanced_search_criteria, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogAdvancedSearchCriteriaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that after a break it identifies the missing view. A
    // failure at product_more_criteria_list means the see-results and title lookups are skipped.
    missingId: {
      id = R.id.product_more_criteria_clear;
      AppCompatTextView productMoreCriteriaClear = ViewBindings.findChildViewById(rootView, id);
      if (productMoreCriteriaClear == null) {
        break missingId;
      }

      id = R.id.product_more_criteria_footer;
      LinearLayoutCompat productMoreCriteriaFooter = ViewBindings.findChildViewById(rootView, id);
      if (productMoreCriteriaFooter == null) {
        break missingId;
      }

      id = R.id.product_more_criteria_list;
      // The lookup takes its type from the variable, so a view with this ID that is not a
      // KeyboardDismissingRecyclerView fails with a ClassCastException rather than the missing-ID
      // error.
      KeyboardDismissingRecyclerView productMoreCriteriaList = ViewBindings.findChildViewById(rootView, id);
      if (productMoreCriteriaList == null) {
        break missingId;
      }

      id = R.id.product_more_criteria_see_results;
      AppCompatTextView productMoreCriteriaSeeResults = ViewBindings.findChildViewById(rootView, id);
      if (productMoreCriteriaSeeResults == null) {
        break missingId;
      }

      id = R.id.product_more_criteria_title;
      AppCompatTextView productMoreCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (productMoreCriteriaTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new DialogAdvancedSearchCriteriaBinding(rootView, productMoreCriteriaClear,
          productMoreCriteriaFooter, productMoreCriteriaList, productMoreCriteriaSeeResults,
          productMoreCriteriaTitle);
    }
    // Converts the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
