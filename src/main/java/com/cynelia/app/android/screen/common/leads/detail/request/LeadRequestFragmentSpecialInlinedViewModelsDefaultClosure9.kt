/*
 * Picks a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when the
 * owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's default
 * factory.
 */
package com.cynelia.app.android.screen.common.leads.detail.request

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LeadRequestFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is forced before the type check, so it must be available on the very first
        // invoke.
        val maybeOwner = owner.value
        val factoryLambda = {
            if (maybeOwner is HasDefaultViewModelProviderFactory)
                maybeOwner.defaultViewModelProviderFactory
            else null
        }
        val invoked = factoryLambda.invoke()
        return invoked ?: {
            fragment.defaultViewModelProviderFactory
        }.invoke()
    }
}
