/*
 * Gives typed access to a ConstraintLayout row with two image views, a text label and a separator
 * held as a plain View. Both inflate overloads finish in bind. bind resolves icon, label, picture
 * and separator in that order and creates the binding only when all four exist. A missing child
 * makes bind throw a NullPointerException carrying the resource name of the first id not found.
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

public final class LeadBlocListExpandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageView picture;

    /**
     * Held as a plain View, so whatever view class the layout uses under this id is accepted.
     */
    @NonNull
    public final View separator;

    private LeadBlocListExpandBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatImageView picture,
            @NonNull View separator) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.picture = picture;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeadBlocListExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row with no parent, so it is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeadBlocListExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to the
        // parent, while still returning the row root that bind expects.
        View root = inflater.inflate(R.layout.lead_bloc_list_expand, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeadBlocListExpandBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Example: if icon is found but label is absent, id is R.id.label when the break runs.
        // picture and separator are then never searched, and only label is named.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.picture;
            AppCompatImageView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even after all four
            // children were found.
            return new LeadBlocListExpandBinding((ConstraintLayout) rootView, icon, label, picture,
                    separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
