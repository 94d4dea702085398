/*
 * Stateless event factory: each call returns the GoBack event.
 */
package com.cynelia.app.screen.common.leads

object LeadsControllerOnInteractionClosure2x1 : () -> LeadsEvent {
    override fun invoke(): LeadsEvent {
        return LeadsEvent.GoBack
    }
}
