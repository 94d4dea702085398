package com.cynelia.app.android.screen.main.home.notification

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Produces the default ViewModelProvider.Factory: the one of the owner held by [ownerDelegate]
 * if it implements [HasDefaultViewModelProviderFactory], otherwise the one of [thisViewModels].
 */
class NotificationFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here resolves it on first call, so the owner must be available by
        // the time a factory is first asked for.
        val owner = ownerDelegate.value
        // A null default factory from the owner also falls back to the fragment's own factory.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
