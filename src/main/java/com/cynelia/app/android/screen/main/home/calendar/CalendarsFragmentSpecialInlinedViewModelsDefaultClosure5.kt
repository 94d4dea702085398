package com.cynelia.app.android.screen.main.home.calendar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the default [ViewModelProvider.Factory] of the view model store owner when it has one,
 * otherwise the one of the fragment.
 */
class CalendarsFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val `fragment`: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here resolves it on the first call, so the factory is only picked
        // when a view model is first requested.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // An owner that reports no factory of its own still falls back to the fragment's
            // factory instead of failing.
            return owner.defaultViewModelProviderFactory ?:
                fragment.defaultViewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
