/*
 * Stateless singleton that returns the Close event each time it is invoked.
 */
package com.cynelia.app.screen.common.leads.filters

object LeadListFilterControllerOnInteractionClosure1x1: () -> LeadListFilterEvent {
    override fun invoke(): LeadListFilterEvent = LeadListFilterEvent.Close
}
