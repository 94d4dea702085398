package com.cynelia.app.screen.common.agency.filter

/**
 * Same as the first closure: a stateless producer of the Close event, reused across calls.
 */
internal object AgenciesFilterControllerOnInteractionClosure3x1 : () -> AgenciesFilterEvent {

    override fun invoke(): AgenciesFilterEvent {
        return AgenciesFilterEvent.Close
    }
}
