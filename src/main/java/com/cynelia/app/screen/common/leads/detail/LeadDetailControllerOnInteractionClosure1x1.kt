/*
 * Stateless singleton that always yields the back-navigation event when invoked.
 */
package com.cynelia.app.screen.common.leads.detail

internal object LeadDetailControllerOnInteractionClosure1x1 : () -> LeadDetailEvent {
    override operator fun invoke() = LeadDetailEvent.GotoBack
}
