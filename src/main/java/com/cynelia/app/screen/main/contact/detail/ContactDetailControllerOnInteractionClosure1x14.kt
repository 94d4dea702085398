/*
 * Replaces listAction in the state with a BottomActionBloc that holds no items, keeping all other
 * state fields.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.models.general.bottomAction.BottomActionBloc

internal object ContactDetailControllerOnInteractionClosure1x14 : (ContactDetailState) -> ContactDetailState {
    override fun invoke(state: ContactDetailState): ContactDetailState {
        return state.copy(listAction = BottomActionBloc("", emptyList()))
    }
}
