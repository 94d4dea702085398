/*
 * Supplies the GotoCalendars event; takes no input and keeps no state.
 */
package com.cynelia.app.screen.main.plus

internal object PlusControllerListenerInformationSendClosure1x1x2: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoCalendars
    }
}
