/*
 * Responds to a contact being added. If the contact input flow holds a FormInput and the add item
 * carries a value, it loads that contact on the background dispatcher. It then emits the input
 * with the contact's label, plus the address on a new line. The add item is returned unchanged, so
 * this work happens only as a side effect.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.item.FormAdd
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.screen.common.injectors.ContactInjector
import kotlinx.coroutines.launch

class BookEditionControllerListItemsClientContactAddFlowClosure(
    private val controller: BookEditionController
) : (FormAdd) -> FormAdd {
    override fun invoke(contactAddItem: FormAdd): FormAdd {
        (controller.form.getFlowItem(controller.contactInputFlowId))?.let { formInputFlow ->
            val formItem = formInputFlow.value
            // Nothing is launched when the flow is missing, its item is not a FormInput, or no
            // value was added.
            if (formItem is FormInput && contactAddItem.data.addValue.value != null) {
                controller.scope.launch(backgroundDispatcher) {
                    val contactId = (contactAddItem.data.addValue.value as ContactData).contactId
                    val contact = contactId?.let {
                        (DataInjector.Manager.contactManager
                            .getContact(it) as DataOneEntity).entity as Contact
                    }
                    // For example, label "X" and address "1 Rue" give "X\n1 Rue", while a null or
                    // empty address gives just "X".
                    val updatedFormItem = formItem.copy(
                        data = formItem.data.copy(
                            text = ContactInjector.getContactLabelIfPro(contact) +
                                if (contact?.address.isNotNullOrEmpty()) "\n${contact?.address}" else ""
                        )
                    )
                    formInputFlow.emit(updatedFormItem)
                }
            }
        }
        return contactAddItem
    }
}
