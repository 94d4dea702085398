/*
 * Binds the contact_bloc_check_inline layout, a row whose LinearLayoutCompat root holds two
 * checkboxes and a text view, to typed fields. Both inflate overloads create the row detached and
 * can optionally add it to a parent; they then pass the root to bind. bind finds the three
 * children by ID and reuses the root as radioLinear. Any missing child is reported as a
 * NullPointerException naming its resource.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class ContactBlocCheckInlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox inlineCheck1;

  @NonNull
  public final AppCompatCheckBox inlineCheck2;

  @NonNull
  public final AppCompatTextView inlineText;

  @NonNull
  public final LinearLayoutCompat radioLinear;

  private ContactBlocCheckInlineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox inlineCheck1, @NonNull AppCompatCheckBox inlineCheck2,
      @NonNull AppCompatTextView inlineText, @NonNull LinearLayoutCompat radioLinear) {
    this.rootView = rootView;
    this.inlineCheck1 = inlineCheck1;
    this.inlineCheck2 = inlineCheck2;
    this.inlineText = inlineText;
    this.radioLinear = radioLinear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlocCheckInlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlocCheckInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created with attachToRoot false, so parent is used only for layout parameters.
    // Attachment happens solely through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.contact_bloc_check_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlocCheckInlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If both checkboxes are absent, the error names only
      // inline_check_1.
      id = R.id.inline_check_1;
      AppCompatCheckBox inlineCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (inlineCheck1 == null) {
        break missingId;
      }

      id = R.id.inline_check_2;
      AppCompatCheckBox inlineCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (inlineCheck2 == null) {
        break missingId;
      }

      id = R.id.inline_text;
      AppCompatTextView inlineText = ViewBindings.findChildViewById(rootView, id);
      if (inlineText == null) {
        break missingId;
      }

      // radioLinear is the root itself, cast only after all three children were found. A root of
      // another type therefore throws a ClassCastException and not the missing-view error.
      LinearLayoutCompat radioLinear = (LinearLayoutCompat) rootView;

      return new ContactBlocCheckInlineBinding((LinearLayoutCompat) rootView, inlineCheck1,
          inlineCheck2, inlineText, radioLinear);
    }
    // Turns the id recorded by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
