/*
 * Update function that aligns the active flag with the controller's extranet record and ends
 * progress.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

/**
 * Update to synchronize state.
 */
internal class ContactExtranetControllerUpdateContactExtranetClosure4(private val controller: ContactExtranetController) : (ContactExtranetState) -> ContactExtranetState {
    override fun invoke(state: ContactExtranetState) = controller.extranet.let {
        // isActive is true only when active is exactly "1"; "0" or any other value gives false.
        state.copy(
            isActive = it.active == "1",
            progress = false
        )
    }
}
