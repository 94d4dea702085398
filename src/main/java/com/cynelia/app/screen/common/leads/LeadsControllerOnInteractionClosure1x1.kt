/*
 * Stateless event factory: each call returns the GotoAdd event.
 */
package com.cynelia.app.screen.common.leads

object LeadsControllerOnInteractionClosure1x1 : () -> LeadsEvent {
    override fun invoke(): LeadsEvent {
        return LeadsEvent.GotoAdd
    }
}
