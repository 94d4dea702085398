/*
 * Supplies the GotoBookmarks event; takes no input and keeps no state.
 */
package com.cynelia.app.screen.main.plus

internal object PlusControllerListenerInformationSendClosure1x1x1: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoBookmarks
    }
}
