/*
 * State reducer that hides the dialog by setting dialogList to null, while list and
 * dialogListSelected stay unchanged.
 */
package com.cynelia.app.screen.common.agency.filter

internal object AgenciesFilterControllerOnInteractionClosure7x1 : (AgenciesFilterState) -> AgenciesFilterState {

    override fun invoke(oldState: AgenciesFilterState): AgenciesFilterState {
        return oldState.copy(
            dialogList = null,
        )
    }
}
