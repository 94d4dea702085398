/*
 * Resolves the view model factory at call time from the lazily produced owner, so no owner is
 * needed when this object is built.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory, falling back to the fragment's own.
internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // The first access here runs the owner delegate's initialiser, and later calls see the
            // same owner.
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Fallback for owners without a default factory.
                viewModelsFragment.defaultViewModelProviderFactory
            }
        }
    }
