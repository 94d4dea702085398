package com.cynelia.app.screen.main.contact.detail.informations

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.manager.ContactManager
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.useCases.contact.GetContactByIdUseCase
import kotlinx.coroutines.CoroutineScope

internal class ContactInformationControllerInteractionDialogValidClosure1x1(
    private val controller: ContactInformationController
) : suspend (CoroutineScope) -> Unit {

    /**
     * Marks the update in progress before saving, then reverts it to false if the manager reports an
     * error, so the flag only stays true when the update succeeds.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.updateState { state -> state.copy(updateContactInProgress = true) }
        val contact = GetContactByIdUseCase().invoke(controller.state.value.id)
        val manager: ContactManager = DataInjector.Manager.contactManager
        // The contact is resent unlinked (contactId -1). A null error is taken to mean the result is a
        // DataOneEntity holding a Contact.
        val contactEntity = manager
            .addOrUpdateContact(contact.copy(contactId = -1))
        if (contactEntity.error == null) {
            // The local copy is only written after the manager returns no error.
            Injector.Storage.userStorage
                .provideContactLocalStorage()
                .saveContact((contactEntity as DataOneEntity).entity as Contact)
        } else {
            controller.updateState { state -> state.copy(updateContactInProgress = false) }
            controller.displayToastUseCase.invoke(contactEntity.error, ToastGenericType.ERROR)
        }
    }
}
