/*
 * Gives typed access to the views of the bloc_item_request_product_reminder layout, so callers do
 * not look up children by id themselves. Callers either use one of the two inflate methods, both
 * of which end in bind, or call bind on a view that is already inflated. bind looks up seven
 * required children by id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Only when all seven are found does it build the binding, whose
 * fields are final. The root view is exposed twice: through getRoot() and through the public root
 * field.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class BlocItemRequestProductReminderBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final View blend;

  public final AppCompatImageView picture;

  public final AppCompatTextView price;

  public final AppCompatTextView ref;

  /**
   * Same object as rootView: bind fills it by casting rootView instead of searching the children,
   * so it is never the cause of a missing-view failure.
   */
  public final ConstraintLayout root;

  public final View separator;

  public final AppCompatTextView status;

  public final AppCompatTextView title;

  private BlocItemRequestProductReminderBinding(ConstraintLayout rootView, View blend,
      AppCompatImageView picture, AppCompatTextView price, AppCompatTextView ref,
      ConstraintLayout root, View separator, AppCompatTextView status, AppCompatTextView title) {
    this.rootView = rootView;
    this.blend = blend;
    this.picture = picture;
    this.price = price;
    this.ref = ref;
    this.root = root;
    this.separator = separator;
    this.status = status;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BlocItemRequestProductReminderBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and the layout parameters it would
    // take from a parent are not resolved at this point.
    return inflate(inflater, null, false);
  }

  public static BlocItemRequestProductReminderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off and then adds the root by hand, so the returned root is
    // the layout root whatever the flag is; a true flag with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.bloc_item_request_product_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlocItemRequestProductReminderBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id being
    // sought, so the single error path below can name it; for example, if picture is absent, id
    // equals R.id.picture when the block exits.
    missingId: {
      id = R.id.blend;
      View blend = ViewBindings.findChildViewById(rootView, id);
      if (blend == null) {
        break missingId;
      }

      id = R.id.picture;
      AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ref;
      AppCompatTextView ref = ViewBindings.findChildViewById(rootView, id);
      if (ref == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BlocItemRequestProductReminderBinding((ConstraintLayout) rootView, blend, picture,
          price, ref, root, separator, status, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
