/*
 * Runs one contact-detail interaction: invoke, a suspend call given a coroutine scope, branches on
 * the interaction kind. Each branch either updates the controller's state, sends it an event, or
 * calls the platform open manager directly. The three "Check" branches first ask for contacts
 * linked to the current contact over one channel. A non-empty result goes into a state update;
 * otherwise the contact's own field is opened. Export is launched on the controller's own scope
 * rather than awaited.
 */
package com.cynelia.app.screen.main.contact.detail

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.extensions.getNotNullOrEmpty
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing the suspend function type lets an instance be passed anywhere a suspend
 * (CoroutineScope) -> Unit block is expected, with the interaction and controller captured at
 * construction.
 */
internal class ContactDetailControllerOnInteractionClosure(
    private val interaction: ContactDetailInteraction,
    private val controller: ContactDetailController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Branches written with "is" match subclasses that carry data such as a number or address;
        // the others match single objects by equality.
        when (interaction) {
            is ContactDetailInteraction.GoBack -> {
                controller.sendEvent(ContactDetailControllerOnInteractionClosure1x1)
            }
            is ContactDetailInteraction.OnContactPhoneCheck -> {
                val list = controller.getContactsListLinkedByIdUseCase.invoke(
                    controller.contactId,
                    ContactsCommunication.PHONE,
                )
                // Any linked contact for the phone channel stops the direct call, and the list is
                // handed to the state update instead.
                if (list.isNotEmpty()) {
                    controller.updateState(ContactDetailControllerOnInteractionClosure1x2(controller, list))
                } else {
                    val contact = controller.getContactByIdUseCase.invoke(
                        controller.contactId,
                    )
                    // An empty mobile number falls back to the phone number
                    val number = contact.mobile.takeUnless { it.isNullOrEmpty() } ?: contact.phone
                    // The call opens only when both the chosen number and the getNotNullOrEmpty
                    // result are non-null; with mobile "" and phone null, number becomes null and
                    // nothing happens.
                    number?.getNotNullOrEmpty()?.let {
                        Injector.Platform.openManager.openCall(it)
                    }
                }
            }
            is ContactDetailInteraction.OnContactPhone -> {
                Injector.Platform.openManager.openCall(interaction.number)
            }
            is ContactDetailInteraction.OnContactSmsCheck -> {
                val list = controller.getContactsListLinkedByIdUseCase.invoke(
                    controller.contactId,
                    ContactsCommunication.SMS,
                )
                if (list.isNotEmpty()) {
                    controller.updateState(ContactDetailControllerOnInteractionClosure1x4(controller, list))
                } else {
                    // Unlike the phone branch, SMS reads only the mobile field, with no fallback
                    // to phone, so a contact with just a phone number opens nothing.
                    val mobile = controller.getContactByIdUseCase.invoke(
                        controller.contactId,
                    ).mobile
                    mobile?.getNotNullOrEmpty()?.let {
                        Injector.Platform.openManager.openMessage(it)
                    }
                }
            }
            is ContactDetailInteraction.OnContactSms -> {
                Injector.Platform.openManager.openMessage(interaction.number)
            }
            is ContactDetailInteraction.OnContactMailCheck -> {
                val list = controller.getContactsListLinkedByIdUseCase.invoke(
                    controller.contactId,
                    ContactsCommunication.MAIL,
                )
                // Same pattern as phone and SMS, keyed on the MAIL channel.
                if (list.isNotEmpty()) {
                    controller.updateState(ContactDetailControllerOnInteractionClosure1x6(controller, list))
                } else {
                    val email = controller.getContactByIdUseCase.invoke(
                        controller.contactId,
                    ).email
                    // A null email ends the branch silently, with no toast or state change.
                    email?.getNotNullOrEmpty()?.let {
                        Injector.Platform.openManager.openMail(it)
                    }
                }
            }
            is ContactDetailInteraction.OnContactMail -> {
                Injector.Platform.openManager.openMail(interaction.address)
            }
            is ContactDetailInteraction.OnContactWhatsApp -> {
                Injector.Platform.openManager.openWhatsApp(interaction.number)
            }
            is ContactDetailInteraction.OnContactCopy -> {
                // This copy shows no toast, unlike the reference copy below.
                Injector.Platform.openManager.openCopy(
                    "contact_number",
                    interaction.number,
                )
            }
            is ContactDetailInteraction.OnContactCopyRef -> {
                // The contact id is copied as its decimal text; for example, id 42 becomes "42".
                Injector.Platform.openManager.openCopy(
                    "ref",
                    controller.contactId.toString(),
                )
                // The label is fetched from the dictionary first, then shown as a clipboard toast.
                controller.displayToastUseCase.invoke(
                    controller.getDictionaryLabelUseCase.invoke(
                        Dictionary.Labels.copied_to_the_clipboard,
                    ),
                    ToastGenericType.CLIPBOARD,
                )
            }
            // Tab switches are pure state updates that call no use case.
            ContactDetailInteraction.OnTabInfo -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x8)
            }
            ContactDetailInteraction.OnTabCompany -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x9)
            }
            ContactDetailInteraction.OnTabHistoric -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x10)
            }
            ContactDetailInteraction.OnTabExtranet -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x11)
            }
            ContactDetailInteraction.OnContactCommunicationDismissed -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x12)
            }
            is ContactDetailInteraction.OnContactActions -> {
                // This branch matches by type, but no field of the interaction is read; only the
                // controller is passed on.
                controller.updateState(ContactDetailControllerOnInteractionClosure1x13(controller))
            }
            ContactDetailInteraction.OnContactActionsDismissed -> {
                controller.updateState(ContactDetailControllerOnInteractionClosure1x14)
            }
            is ContactDetailInteraction.OnContactUpdate -> {
                controller.sendEvent(ContactDetailControllerOnInteractionClosure1x15(controller))
            }
            ContactDetailInteraction.OnHistoricAdd -> {
                controller.sendEvent(ContactDetailControllerOnInteractionClosure1x16(controller))
            }
            ContactDetailInteraction.OnContactExported -> {
                // launch returns at once, so invoke finishes before the export block runs on
                // backgroundDispatcher, tied to the controller's scope rather than the scope
                // passed to invoke.
                controller.scope.launch(
                    backgroundDispatcher,
                    block = ContactDetailControllerOnInteractionClosure1x17(controller),
                )
            }
        }
    }
}
