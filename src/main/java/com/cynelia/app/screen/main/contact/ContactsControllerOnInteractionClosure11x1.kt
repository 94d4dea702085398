/*
 * Hides the filters by nulling showFilters; every other state field is kept.
 */
package com.cynelia.app.screen.main.contact

internal object ContactsControllerOnInteractionClosure11x1 : (ContactsState) -> ContactsState {
    override fun invoke(state : ContactsState) : ContactsState = state.copy(
        showFilters = null
    )
}
