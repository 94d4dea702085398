/*
 * Chooses the view model factory. It uses the lazily resolved owner's default factory when that
 * owner provides one, and otherwise the fragment's own default factory. Unlike the extras closure,
 * it consults no caller-supplied producer.
 */
package com.cynelia.app.android.screen.main.contact.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ContactDetailFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { owner ->
            owner.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
