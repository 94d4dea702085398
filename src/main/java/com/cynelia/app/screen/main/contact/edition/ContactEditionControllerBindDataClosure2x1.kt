/*
 * Reducer that rebuilds only listBlocs from controller.createListBlocs(); data-class copy leaves
 * every other state field unchanged.
 */
package com.cynelia.app.screen.main.contact.edition

class ContactEditionControllerBindDataClosure2x1(
        private val controller: ContactEditionController
) : (ContactEditionState) -> ContactEditionState {
    override fun invoke(state: ContactEditionState): ContactEditionState {
        return state.copy(listBlocs = controller.createListBlocs())
    }
}
