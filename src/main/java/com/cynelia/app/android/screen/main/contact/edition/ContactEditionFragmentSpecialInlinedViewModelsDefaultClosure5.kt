/*
 * Acts as the factory producer for a view model lookup, and resolves the lazy owner on the first
 * call.
 */
package com.cynelia.app.android.screen.main.contact.edition

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model factory: the owner's default one, else the fragment's.
class ContactEditionFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    /**
     * The as? cast gives null for an owner that does not implement
     * HasDefaultViewModelProviderFactory, and that null sends control to the fragment's own
     * factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
}
