/*
 * Forwards every MultiAccountInteraction emitted by the screen to the fragment's view model.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction

/**
 * Hands each screen interaction to the fragment's view model.
 */
internal class MultiAccountFragmentBuildNavigationViewClosure1x1x1x1(private val fragment: MultiAccountFragment) : (MultiAccountInteraction) -> Unit {
    /**
     * viewModel is read at each call, not when the class is built.
     */
    override fun invoke(interaction: MultiAccountInteraction) = fragment.viewModel.onInteraction(interaction)
}
