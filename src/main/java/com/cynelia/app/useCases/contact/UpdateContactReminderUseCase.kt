/*
 * Replaces the reminders of a stored contact. It loads the contact and sends a copy with the new
 * reminders to the contact manager. The contact returned by the manager is saved locally only when
 * no error is reported.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.reminder.Reminder
import com.cynelia.app.datas.model.entity.DataOneEntity

class UpdateContactReminderUseCase(
    private val getContactNullableByIdUseCase: GetContactNullableByIdUseCase =
        GetContactNullableByIdUseCase()
) {

    suspend operator fun invoke(contactId: Int?, reminders: List<Reminder>) {
        // A null id, or an id with no stored contact, makes the call do nothing.
        getContactNullableByIdUseCase.invoke(contactId)?.let {
            val entity = DataInjector.Manager.contactManager.addOrUpdateContact(contact = it.copy(reminders = reminders))
            // When an error is reported, local storage keeps the old reminders.
            if (entity.error == null) {
                Injector.Storage.userStorage.provideContactLocalStorage()
                    .saveContact((entity as DataOneEntity).entity as Contact)
            }
        }
    }
}
