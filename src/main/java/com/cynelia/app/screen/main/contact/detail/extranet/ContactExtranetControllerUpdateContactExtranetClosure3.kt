/*
 * Stateless update function that clears the in-progress flag.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Update to hide progress.
 */
internal object ContactExtranetControllerUpdateContactExtranetClosure3 : (ContactExtranetState) -> ContactExtranetState {
    /**
     * Only progress changes; copy keeps the other fields.
     */
    override fun invoke(state: ContactExtranetState) = state.copy(progress = false)
}
