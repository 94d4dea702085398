/*
 * Binds the contact_bloc_update_list_phone_codes layout, whose LinearLayoutCompat root holds a
 * flag image inside layoutFlag plus two text views, indice and label. inflate passes the new tree
 * to bind, which resolves the four children in a fixed order and throws, naming the first absent
 * one. The root field and getRoot return the same LinearLayoutCompat, since bind casts the root
 * rather than looking it up.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactBlocUpdateListPhoneCodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatTextView indice;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final LinearLayoutCompat layoutFlag;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayoutCompat root;

  private ContactBlocUpdateListPhoneCodesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView flag, @NonNull AppCompatTextView indice,
      @NonNull AppCompatTextView label, @NonNull LinearLayoutCompat layoutFlag,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.flag = flag;
    this.indice = indice;
    this.label = label;
    this.layoutFlag = layoutFlag;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocUpdateListPhoneCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocUpdateListPhoneCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned. When attachToParent is true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.contact_bloc_update_list_phone_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocUpdateListPhoneCodesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order flag, indice, label, layout_flag; any miss breaks to the throw, so
    // a binding is only built when all four exist.
    missingId: {
      id = R.id.flag;
      // findChildViewById searches beneath rootView, so flag is found even though it is nested in
      // layoutFlag rather than being a direct child of the root.
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.indice;
      AppCompatTextView indice = ViewBindings.findChildViewById(rootView, id);
      if (indice == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.layout_flag;
      LinearLayoutCompat layoutFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlag == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a root of another type throws ClassCastException
      // only after all four lookups succeed.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      return new ContactBlocUpdateListPhoneCodesBinding((LinearLayoutCompat) rootView, flag, indice,
          label, layoutFlag, root);
    }
    // id still names the failed lookup. If flag, indice and label exist but layout_flag does not,
    // the message names layout_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
