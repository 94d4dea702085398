/*
 * Supplies a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when
 * the owner has one, and otherwise falls back to the fragment's default factory.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val factoryPromise = {
            val outOwner = owner.value
            if (outOwner is HasDefaultViewModelProviderFactory)
                outOwner.defaultViewModelProviderFactory
            else null
        }
        // The owner Lazy is forced inside the lambda on each invoke. A null result means the owner
        // offers no default factory.
        return factoryPromise.invoke() ?: fragment.defaultViewModelProviderFactory
    }
}
