/*
 * Gives typed access to a ConstraintLayout row with a picture image view and four text views:
 * price, ref, step and title. Both inflate overloads load the layout and end in bind. bind
 * resolves the five children in that order and builds the binding only when every one is found.
 * The first absent child stops the search, and its resource name is put into the thrown
 * NullPointerException.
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

public final class LeadBlocListProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView picture;

    @NonNull
    public final AppCompatTextView price;

    @NonNull
    public final AppCompatTextView ref;

    @NonNull
    public final AppCompatTextView step;

    @NonNull
    public final AppCompatTextView title;

    private LeadBlocListProductBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView picture,
            @NonNull AppCompatTextView price,
            @NonNull AppCompatTextView ref,
            @NonNull AppCompatTextView step,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.picture = picture;
        this.price = price;
        this.ref = ref;
        this.step = step;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeadBlocListProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the row with no parent, so it is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeadBlocListProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params of the parent's type. Attaching
        // here would instead return the parent, and the lookups in bind would then run against the
        // wrong view.
        View root = inflater.inflate(R.layout.lead_bloc_list_product, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeadBlocListProductBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Example: with picture and price present but ref absent, the break leaves id at R.id.ref.
        // step and title are then never searched, and ref is the only name reported.
        missingId: {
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

            id = R.id.step;
            AppCompatTextView step = ViewBindings.findChildViewById(rootView, id);
            if (step == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even when all five
            // children were found.
            return new LeadBlocListProductBinding((ConstraintLayout) rootView, picture, price, ref,
                    step, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
