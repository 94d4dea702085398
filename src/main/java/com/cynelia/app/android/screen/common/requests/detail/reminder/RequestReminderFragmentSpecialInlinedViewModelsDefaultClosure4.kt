/*
 * Picks the view model factory at call time, from whichever owner the delegate yields, rather than
 * when this object is built.
 */
package com.cynelia.app.android.screen.common.requests.detail.reminder

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the owner's default factory, falling back to the fragment's own.
internal class RequestReminderFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Reading value runs the owner's lazy initialisation on the first call.
            val owner = ownerDelegate.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // Reached when the owner offers no default factory.
                viewModelsFragment.defaultViewModelProviderFactory
            }
        }
    }
