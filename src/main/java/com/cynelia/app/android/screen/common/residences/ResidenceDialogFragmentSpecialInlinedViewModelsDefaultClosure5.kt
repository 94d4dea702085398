/*
 * A callable that chooses the view-model factory each time it is invoked, reading the lazy owner
 * on every call.
 */
package com.cynelia.app.android.screen.common.residences

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the owner's default factory, falling back to the fragment's.
class ResidenceDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value always initializes the owner Lazy, unlike the extras closure, which can
        // skip it.
        val resolvedOwner = owner.value
        // The as? cast yields null for an owner with no default factory, so the elvis falls
        // through to the fragment's factory.
        return (resolvedOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
