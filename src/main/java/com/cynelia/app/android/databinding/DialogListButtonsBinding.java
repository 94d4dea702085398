/*
 * Gives typed access to the eight views of the dialog_list_buttons layout, which is inflated
 * straight into a parent from the caller instead of bringing a root of its own. inflate adds the
 * views into that parent and passes the parent to bind. bind finds each view by id beneath the
 * parent and hands all of them to the private constructor, and getRoot then returns the parent
 * itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;
import com.cynelia.app.android.view.KeyboardDismissingRecyclerView;

/**
 * A view binding for the {@code dialog_list_buttons.xml} layout file.
 */
public final class DialogListButtonsBinding implements ViewBinding {

    /**
     * Either the parent that inflate filled or the view passed to bind; it is plain View because
     * it is the outside container, not one of the layout's views.
     */
    @NonNull
    private final View rootView;

    /**
     * The {@code clear} view.
     */
    @NonNull
    public final AppCompatTextView clear;

    /**
     * The {@code close} view.
     */
    @NonNull
    public final AppCompatImageView close;

    /**
     * The {@code footer} view.
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * The {@code header} view.
     */
    @NonNull
    public final LinearLayoutCompat header;

    /**
     * The {@code list} view.
     */
    @NonNull
    public final KeyboardDismissingRecyclerView list;

    /**
     * The {@code list_filters_separator} view.
     */
    @NonNull
    public final View listFiltersSeparator;

    /**
     * The {@code see_results} view.
     */
    @NonNull
    public final AppCompatTextView seeResults;

    /**
     * The {@code title} view.
     */
    @NonNull
    public final AppCompatTextView title;

    private DialogListButtonsBinding(
            @NonNull View rootView,
            @NonNull AppCompatTextView clear,
            @NonNull AppCompatImageView close,
            @NonNull ConstraintLayout footer,
            @NonNull LinearLayoutCompat header,
            @NonNull KeyboardDismissingRecyclerView list,
            @NonNull View listFiltersSeparator,
            @NonNull AppCompatTextView seeResults,
            @NonNull AppCompatTextView title
    ) {
        this.rootView = rootView;
        this.clear = clear;
        this.close = close;
        this.footer = footer;
        this.header = header;
        this.list = list;
        this.listFiltersSeparator = listFiltersSeparator;
        this.seeResults = seeResults;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate a new {@link DialogListButtonsBinding} instance from the {@link LayoutInflater} and attaches
     * it to {@code parent}.
     */
    @NonNull
    public static DialogListButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Without a parent the layout's views would have no container and the binding no root, so
        // a null parent is refused by name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root makes this two-argument inflate attach, so the views become children of
        // parent; the returned view is dropped because bind searches parent.
        inflater.inflate(R.layout.dialog_list_buttons, parent);
        return bind(parent);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogListButtonsBinding}.
     */
    @NonNull
    public static DialogListButtonsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a failed one, id still holds the resource id of
        // the view that was missing.
        int id;
        // A break skips the return and lands on the exception code below the block; the block
        // never completes normally because it ends in return.
        missingId:
        {
            id = R.id.clear;
            // findChildViewById searches beneath rootView, not rootView itself, and its generic
            // result is cast on assignment. A view under this id that is not an AppCompatTextView
            // therefore throws ClassCastException rather than counting as missing.
            AppCompatTextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            KeyboardDismissingRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.list_filters_separator;
            // Declared as View, so any view class passes here; only a missing id fails.
            View listFiltersSeparator = ViewBindings.findChildViewById(rootView, id);
            if (listFiltersSeparator == null) {
                break missingId;
            }

            id = R.id.see_results;
            AppCompatTextView seeResults = ViewBindings.findChildViewById(rootView, id);
            if (seeResults == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogListButtonsBinding(rootView, clear, close, footer, header, list, listFiltersSeparator, seeResults, title);
        }
        // getResourceName gives a name of the form package:id/entry for the message. Lookups stop
        // at the first failure in the order above, so with both close and title absent, only close
        // is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
