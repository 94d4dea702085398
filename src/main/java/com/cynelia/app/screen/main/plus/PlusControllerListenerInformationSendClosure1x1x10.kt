/*
 * Supplies the GotoAppearance event; takes no input and keeps no state.
 */
package com.cynelia.app.screen.main.plus

internal object PlusControllerListenerInformationSendClosure1x1x10: () -> PlusEvent {
    override fun invoke(): PlusEvent {
        return PlusEvent.GotoAppearance
    }
}
