package com.cynelia.app.android.screen.main.products.detail.document

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Fournit la factory par défaut du propriétaire des ViewModels s'il en expose une,
 * sinon celle du fragment.
 */
class ProductDocumentFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here resolves it only when a factory is first requested, not when
        // this provider is built.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // If the owner's default factory is null, the fragment's factory below is used
            // instead.
            owner.defaultViewModelProviderFactory?.let { return it }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
