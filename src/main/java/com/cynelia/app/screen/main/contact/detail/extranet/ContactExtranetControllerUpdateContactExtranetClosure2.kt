/*
 * Stateless update function that marks an action as in progress.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Update to show progress.
 */
internal object ContactExtranetControllerUpdateContactExtranetClosure2 : (ContactExtranetState) -> ContactExtranetState {
    /**
     * copy leaves every other field unchanged.
     */
    override fun invoke(state: ContactExtranetState) = state.copy(progress = true)
}
