/*
 * Collects one-off events from the fragment's view model and turns each into navigation: going up,
 * opening login with a "type" argument, or resetting to the main fragment. Any other event is
 * ignored.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.cynelia.app.android.MainActivity
import com.cynelia.app.android.R
import com.cynelia.app.android.extensions.navigateTo
import com.cynelia.app.android.extensions.resetTo
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountEvent

import kotlinx.coroutines.CoroutineScope

internal class MultiAccountFragmentOnViewCreatedClosure1x1(
    private val fragment: MultiAccountFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the calling coroutine is cancelled, so the caller's scope decides how
        // long events are handled.
        fragment.viewModel.event.collect { event ->
            when (event) {
                MultiAccountEvent.GoBack -> fragment.findNavController().navigateUp()
                is MultiAccountEvent.GotoLogin -> fragment.navigateTo(
                    destination = R.id.loginFragment,
                    removeCurrent = false,
                    args = bundleOf("type" to event.type),
                )
                // Requires the fragment's context to be a MainActivity, or the cast fails.
                MultiAccountEvent.Reset -> (fragment.context as MainActivity)
                    .resetTo(destination = R.id.mainFragment)
                else -> Unit
            }
        }
    }
}
