/*
 * Closed set of one-off events returned by the interaction closures; only ScrollTo carries data, a
 * list position and the bloc to focus.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.models.contact.UpdateBloc

sealed class ContactEditionEvent {
    data class ScrollTo(val position: Int, val focusBloc: UpdateBloc) : ContactEditionEvent()
    data object Close : ContactEditionEvent()
    data object ContactUpdatedEdition : ContactEditionEvent()
    data object ReturnToLeadDetail : ContactEditionEvent()
}
