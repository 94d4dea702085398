/*
 * Supplies a ViewModelProvider.Factory on demand, preferring the lazily resolved owner's default
 * factory and falling back to the fragment's own default factory when the owner offers none.
 */
package com.cynelia.app.android.screen.common.leads.detail.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LeadProductFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the Lazy on the first call, and later calls reuse that owner.
        val owner = this.ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
