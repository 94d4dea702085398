/*
 * Supplies a ViewModelProvider.Factory when invoked: it resolves the lazily held owner and returns
 * that owner's default factory when it offers one, or the fragment's default factory when it does
 * not.
 */
package com.cynelia.app.android.screen.common.appearence

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AppearanceFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner on each call rather than at construction, so
        // the owner is only looked up once a factory is actually needed.
        val owner = ownerDelegate.value

        // Prefer the owner's default factory, falling back to the fragment's own
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
