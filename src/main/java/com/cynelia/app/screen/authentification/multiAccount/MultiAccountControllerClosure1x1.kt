/*
 * Reducer that overlays a prepared state's display fields onto the current state, while loading
 * and any unlisted field keep their current values.
 */
package com.cynelia.app.screen.authentification.multiAccount

/**
 * isSelect is read on each call, not when the reducer is built.
 */
class MultiAccountControllerClosure1x1(
        private val newState: MultiAccountState,
        private val controller: MultiAccountController
) : (MultiAccountState) -> MultiAccountState {
    // In select mode the button and banner are hidden
    override fun invoke(state: MultiAccountState) = state.copy(
        editMode = newState.editMode,
        title = newState.title,
        subTitle = newState.subTitle,
        buttonLabel = if (controller.isSelect) null else newState.buttonLabel,
        banner = if (controller.isSelect) null else newState.banner,
        accountList = newState.accountList,
        confirmRemove = newState.confirmRemove,
    )
}
