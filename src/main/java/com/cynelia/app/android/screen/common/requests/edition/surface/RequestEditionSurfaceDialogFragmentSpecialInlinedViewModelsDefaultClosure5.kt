/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. When the lazily resolved owner
 * provides a default factory, that one is used; otherwise the given fragment's default factory is.
 * The owner is resolved again on every call.
 */
package com.cynelia.app.android.screen.common.requests.edition.surface

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RequestEditionSurfaceDialogFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val viewModelStoreOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory
{

    override operator fun invoke(): ViewModelProvider.Factory {
        val owner = viewModelStoreOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
