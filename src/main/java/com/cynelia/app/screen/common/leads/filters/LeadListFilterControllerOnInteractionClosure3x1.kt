/*
 * Produces the Close event every time it is invoked, taking no input.
 */
package com.cynelia.app.screen.common.leads.filters

internal object LeadListFilterControllerOnInteractionClosure3x1 : Function0<LeadListFilterEvent> {
    override fun invoke(): LeadListFilterEvent {
        return LeadListFilterEvent.Close
    }
}
