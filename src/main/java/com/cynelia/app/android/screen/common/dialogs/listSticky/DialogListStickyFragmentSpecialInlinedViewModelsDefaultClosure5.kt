/*
 * Chooses the ViewModelProvider.Factory used to create a view model. If the lazily resolved owner
 * offers a default factory, that one is used; otherwise the given fragment's default factory is
 * used. No caller-supplied factory is tried first, so the owner is resolved on every call.
 */
package com.cynelia.app.android.screen.common.dialogs.listSticky

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/** Supplies the owner's default factory, falling back to the fragment's one. */
class DialogListStickyFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
}
