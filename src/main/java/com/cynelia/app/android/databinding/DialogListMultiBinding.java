/*
 * Gives typed access to the ten views of the dialog_list_multi layout: a RecyclerView, an
 * EditText, text and image views, a plain separator view and three LinearLayoutCompat containers.
 * The layout is inflated straight into a parent from the caller, and that parent becomes the root.
 * inflate then calls bind on it, which looks up each view beneath it in a fixed order and passes
 * them all to the private constructor. A binding can also be made by calling bind on any container
 * that already holds views with these ids.
 */
package com.cynelia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynelia.app.android.R;

/**
 * A view binding for the {@code dialog_list_multi.xml} layout file.
 */
public final class DialogListMultiBinding implements ViewBinding {

    /**
     * The container the views were found under; it is plain View because it is the caller's
     * parent, not one of this layout's views.
     */
    @NonNull
    private final View rootView;

    /**
     * The {@code dialog_multi_list} view.
     */
    @NonNull
    public final RecyclerView dialogMultiList;

    /**
     * The {@code dialog_multi_list_clear} view.
     */
    @NonNull
    public final AppCompatTextView dialogMultiListClear;

    /**
     * The {@code dialog_multi_list_close} view.
     */
    @NonNull
    public final AppCompatImageView dialogMultiListClose;

    /**
     * The {@code dialog_multi_list_footer} view.
     */
    @NonNull
    public final LinearLayoutCompat dialogMultiListFooter;

    /**
     * The {@code dialog_multi_list_header} view.
     */
    @NonNull
    public final LinearLayoutCompat dialogMultiListHeader;

    /**
     * The {@code dialog_multi_list_search} view.
     */
    @NonNull
    public final AppCompatEditText dialogMultiListSearch;

    /**
     * The {@code dialog_multi_list_search_linear} view.
     */
    @NonNull
    public final LinearLayoutCompat dialogMultiListSearchLinear;

    /**
     * The {@code dialog_multi_list_see_results} view.
     */
    @NonNull
    public final AppCompatTextView dialogMultiListSeeResults;

    /**
     * The {@code dialog_multi_list_title} view.
     */
    @NonNull
    public final AppCompatTextView dialogMultiListTitle;

    /**
     * The {@code dialog_multi_separator} view.
     */
    @NonNull
    public final View dialogMultiSeparator;

    /**
     * Reached only from bind, after each of the ten views was found non-null.
     */
    private DialogListMultiBinding(
            @NonNull View rootView,
            @NonNull RecyclerView dialogMultiList,
            @NonNull AppCompatTextView dialogMultiListClear,
            @NonNull AppCompatImageView dialogMultiListClose,
            @NonNull LinearLayoutCompat dialogMultiListFooter,
            @NonNull LinearLayoutCompat dialogMultiListHeader,
            @NonNull AppCompatEditText dialogMultiListSearch,
            @NonNull LinearLayoutCompat dialogMultiListSearchLinear,
            @NonNull AppCompatTextView dialogMultiListSeeResults,
            @NonNull AppCompatTextView dialogMultiListTitle,
            @NonNull View dialogMultiSeparator
    ) {
        this.rootView = rootView;
        this.dialogMultiList = dialogMultiList;
        this.dialogMultiListClear = dialogMultiListClear;
        this.dialogMultiListClose = dialogMultiListClose;
        this.dialogMultiListFooter = dialogMultiListFooter;
        this.dialogMultiListHeader = dialogMultiListHeader;
        this.dialogMultiListSearch = dialogMultiListSearch;
        this.dialogMultiListSearchLinear = dialogMultiListSearchLinear;
        this.dialogMultiListSeeResults = dialogMultiListSeeResults;
        this.dialogMultiListTitle = dialogMultiListTitle;
        this.dialogMultiSeparator = dialogMultiSeparator;
    }

    @NonNull
    @Override
    public View getRoot() {
        // For a binding made by inflate, this returns the very parent that was passed in.
        return rootView;
    }

    /**
     * Inflate a new {@link DialogListMultiBinding} instance from the {@link LayoutInflater} and attaches
     * it to {@code parent}.
     */
    @NonNull
    public static DialogListMultiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent becomes the binding's root, so a null parent is refused before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches to a non-null root, appending the new views to parent.
        // findChildViewById walks children in order, so if parent already held a view with one of
        // these ids, bind may pick up that view instead of the new one.
        inflater.inflate(R.layout.dialog_list_multi, parent);
        return bind(parent);
    }

    /**
     * Bind an existing view hierarchy into a new instance of {@link DialogListMultiBinding}.
     */
    @NonNull
    public static DialogListMultiBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, on a break, it names the view that failed.
        int id;
        // Breaking out of this labeled block is the only way to reach the exception; success
        // returns from inside it.
        missingId:
        {
            id = R.id.dialog_multi_list;
            // The generic lookup is cast to RecyclerView on assignment, so a view of another class
            // under this id throws ClassCastException instead of being reported as missing.
            RecyclerView dialogMultiList = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiList == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_clear;
            AppCompatTextView dialogMultiListClear = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListClear == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_close;
            AppCompatImageView dialogMultiListClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListClose == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_footer;
            LinearLayoutCompat dialogMultiListFooter = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListFooter == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_header;
            LinearLayoutCompat dialogMultiListHeader = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListHeader == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_search;
            AppCompatEditText dialogMultiListSearch = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListSearch == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_search_linear;
            LinearLayoutCompat dialogMultiListSearchLinear = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListSearchLinear == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_see_results;
            AppCompatTextView dialogMultiListSeeResults = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListSeeResults == null) {
                break missingId;
            }

            id = R.id.dialog_multi_list_title;
            AppCompatTextView dialogMultiListTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiListTitle == null) {
                break missingId;
            }

            id = R.id.dialog_multi_separator;
            // Declared as View, so this lookup accepts any view class; only a missing id fails it.
            View dialogMultiSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dialogMultiSeparator == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. Swapping two of the same type, such as the
            // three LinearLayoutCompat views, would still compile but bind the wrong views to the
            // fields.
            return new DialogListMultiBinding(rootView, dialogMultiList, dialogMultiListClear, dialogMultiListClose, dialogMultiListFooter, dialogMultiListHeader, dialogMultiListSearch, dialogMultiListSearchLinear, dialogMultiListSeeResults, dialogMultiListTitle, dialogMultiSeparator);
        }
        // getResourceName turns the id into a package:id/entry name for the message. Because
        // lookups stop at the first failure, a missing list is reported even if later views are
        // also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
