/*
 * Reducer that regenerates listBlocs and sets saveLabelEnabled from
 * controller.checkRequiredFields(), keeping all other fields of the incoming state.
 */
package com.cynelia.app.screen.main.contact.edition

class ContactEditionControllerClosure3x1(
        private val controller: ContactEditionController
) : (ContactEditionState) -> ContactEditionState {
    override fun invoke(state: ContactEditionState): ContactEditionState {
        val list = controller.createListBlocs()
        return state.copy(saveLabelEnabled = controller.checkRequiredFields(), listBlocs =  list)
    }
}
