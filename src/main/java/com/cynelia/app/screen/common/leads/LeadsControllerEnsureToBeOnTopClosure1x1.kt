/*
 * Stateless event factory: each call returns the ScrollToTop event.
 */
package com.cynelia.app.screen.common.leads

object LeadsControllerEnsureToBeOnTopClosure1x1 : () -> LeadsEvent {
    override fun invoke(): LeadsEvent {
        return LeadsEvent.ScrollToTop
    }
}
