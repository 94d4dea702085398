/*
 * Event factory that yields DialogMailEvent.Close each time it is invoked.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal object DialogMailControllerOnInteractionClosure1x1 : () -> DialogMailEvent {
    override fun invoke(): DialogMailEvent = DialogMailEvent.Close
}
