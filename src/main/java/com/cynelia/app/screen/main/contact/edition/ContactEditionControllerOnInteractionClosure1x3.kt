/*
 * Produces a ScrollTo event for position 2, paired with the bloc stored at that index.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.models.contact.UpdateBloc

class ContactEditionControllerOnInteractionClosure1x3(
        private val listBlocs: List<UpdateBloc>
) : () -> ContactEditionEvent {
    override fun invoke(): ContactEditionEvent {
        // A list with fewer than three blocs throws IndexOutOfBoundsException here.
        return ContactEditionEvent.ScrollTo(2, listBlocs[2])
    }
}
