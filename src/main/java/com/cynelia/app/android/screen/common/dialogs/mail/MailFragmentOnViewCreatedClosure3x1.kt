package com.cynelia.app.android.screen.common.dialogs.mail

import kotlinx.coroutines.CoroutineScope

// Collects the view model events and forwards them to the mail view.
internal class MailFragmentOnViewCreatedClosure3x1(private val fragment: MailFragment) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the event flow is collected, so it ends only when the collecting
     * scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.event.collect(MailFragmentOnViewCreatedClosure3x1x1(fragment.mailView))
    }
}
