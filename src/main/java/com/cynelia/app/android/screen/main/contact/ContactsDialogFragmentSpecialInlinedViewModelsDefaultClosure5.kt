/*
 * Acts as a zero-argument function that returns a ViewModelProvider.Factory, choosing it from the
 * lazily resolved owner each time it is invoked.
 */
package com.cynelia.app.android.screen.main.contact

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Unlike the extras closure, this always reads ownerDelegate.value, and the fragment's factory is
 * used only when that owner does not implement HasDefaultViewModelProviderFactory.
 */
class ContactsDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    // Prefers the owner's default factory and falls back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
