/*
 * A zero-argument function that yields the Close event on every invocation.
 */
package com.cynelia.app.screen.common.agency.filter

internal object AgenciesFilterControllerOnInteractionClosure1x1 : () -> AgenciesFilterEvent {

    override fun invoke(): AgenciesFilterEvent {
        return AgenciesFilterEvent.Close
    }
}
