/*
 * Gives typed access to a ConstraintLayout row holding a contact text view and a picture image
 * view. inflate loads the layout and passes the root to bind. bind resolves contact and then
 * picture, and only when both are found does it call the private constructor, which fills the
 * final fields. Any missing child makes bind throw with the resource name of the first id that was
 * not found.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

public final class LeadBlocListContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView contact;

    @NonNull
    public final AppCompatImageView picture;

    private LeadBlocListContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView contact,
            @NonNull AppCompatImageView picture) {
        this.rootView = rootView;
        this.contact = contact;
        this.picture = picture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeadBlocListContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row with no parent, so it is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeadBlocListContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params. Attaching is
        // left to the following lines so that bind receives the row root itself.
        View root = inflater.inflate(R.layout.lead_bloc_list_contact, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeadBlocListContactBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each break leaves this block with id naming the failed lookup. For example, a layout
        // without a contact view is reported as contact, and picture is never searched.
        missingId: {
            id = R.id.contact;
            AppCompatTextView contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.picture;
            AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type makes this cast throw
            // ClassCastException.
            return new LeadBlocListContactBinding((ConstraintLayout) rootView, contact, picture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
