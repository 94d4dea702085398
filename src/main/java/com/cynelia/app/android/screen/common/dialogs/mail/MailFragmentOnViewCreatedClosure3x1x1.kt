/*
 * A FlowCollector of DialogMailEvent that passes each emitted event to the held MailView's
 * onEvent, in emission order.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import com.cynelia.app.screen.common.dialogs.mail.DialogMailEvent
import kotlinx.coroutines.flow.FlowCollector

// Hands each event of the mail view model to the mail view.
internal class MailFragmentOnViewCreatedClosure3x1x1(private val mailView: MailView) : FlowCollector<DialogMailEvent> {
    override suspend fun emit(value: DialogMailEvent) {
        mailView.onEvent(value)
    }
}
