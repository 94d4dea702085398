/*
 * Returns the GotoBack event on every call and holds no state.
 */
package com.cynelia.app.screen.main.contact.detail

object ContactDetailControllerOnInteractionClosure1x1 : () -> ContactDetailEvent {
    override fun invoke(): ContactDetailEvent {
        return ContactDetailEvent.GotoBack
    }
}
