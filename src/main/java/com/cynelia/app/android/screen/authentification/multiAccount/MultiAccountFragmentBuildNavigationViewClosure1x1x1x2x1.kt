/*
 * Dismissing the removal dialog sends ConfirmRemoveDismiss, so the account is kept.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction

/**
 * Closing the removal dialog keeps the account.
 */
internal class MultiAccountFragmentBuildNavigationViewClosure1x1x1x2x1(private val fragment: MultiAccountFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onInteraction(MultiAccountInteraction.ConfirmRemoveDismiss)
}
