/*
 * Drives the contact extranet section of the contact detail screen. The parent detail controller
 * hands it a contact, and it turns that contact into state: a block with the website, username,
 * password and send-email lines. Enabling or disabling access copies the contact with a new active
 * flag and saves it through the contact manager. The contact and extranet fields are set only in
 * onContactUpdated, and every interaction and generateExtranetUrl read them, so that call has to
 * come first.
 */
package com.cynelia.app.screen.main.contact.detail.extranet

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.datas.model.db.contact.Extranet
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.contact.ContactBlocType
import com.cynelia.app.models.contact.ContactItemOrientation
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.contact.GenerateExtranetTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactExtranetController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase
) : Controller<ContactExtranetState, ContactExtranetEvent, ContactExtranetInteraction>(scope, toLog = false),
    ContactDetailController.ContactDetailInterface {

    /**
     * Builds its own use case instances, so callers only supply the coroutine scope.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        DisplayToastUseCase()
    )

    companion object {
        // The same host is shown as the website line and used to build the URL in
        // generateExtranetUrl.
        const val DOMAIN = "extranet.example"
    }

    /**
     * Reading either field before onContactUpdated has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contact: Contact
    internal lateinit var extranet: Extranet

    /**
     * The labels come from the dictionary, and the bloc stays empty until a contact arrives.
     */
    override suspend fun computeInitialState() = ContactExtranetState(
        labelNoExtranet = getDictionaryLabelUseCase(Dictionary.Labels.this_contact_has_no_extranet),
        enableExtranetLabel = getDictionaryLabelUseCase(Dictionary.Labels.activate_the_extranet_access),
        connectionToExtranetLabel = getDictionaryLabelUseCase(Dictionary.Labels.connect_to_the_extranet),
        disableExtranetLabel = getDictionaryLabelUseCase(Dictionary.Labels.deactivate_the_extranet),
        extranetBloc = ContactBloc()
    )

    override fun onInteraction(interaction: ContactExtranetInteraction) {
        when (interaction) {
            // The active flag is a string: "1" means enabled and "0" means disabled. isActive is
            // true only when the flag is exactly "1".
            ContactExtranetInteraction.EnableExtranet -> scope.launch(uiDispatcher) { updateContactExtranet("1") }
            ContactExtranetInteraction.DisableExtranet -> scope.launch(uiDispatcher) { updateContactExtranet("0") }
            // The send-email and connect interactions change no state. They only emit events, and
            // each event is built with this controller.
            ContactExtranetInteraction.SendEmail -> scope.launch(uiDispatcher) { sendEvent(ContactExtranetControllerOnInteractionClosure4x1(this@ContactExtranetController)) }
            ContactExtranetInteraction.ConnectToExtranet -> scope.launch(uiDispatcher) { sendEvent(ContactExtranetControllerOnInteractionClosure2x1(this@ContactExtranetController)) }
        }
    }

    override fun onContactUpdated(contactUpdated: Contact) {
        this.contact = contactUpdated
        // A contact without an extranet gets a default Extranet(), so enabling access later saves
        // a contact carrying a new extranet.
        this.extranet = contact.extranet ?: Extranet()

        scope.launch(uiDispatcher) {
            updateState {
                // The username line shows the contact id, and a null password is shown as an empty
                // string.
                it.copy(
                    id = contact.id,
                    isActive = extranet.active == "1",
                    extranetBloc = ContactBloc(
                        label = "",
                        spaced = false,
                        list = listOfNotNull(
                            BlocItem.Line(
                                getDictionaryLabelUseCase(Dictionary.Labels.website),
                                DOMAIN,
                                orientation = ContactItemOrientation.HORIZONTAL,
                                type = ContactBlocType.Link
                            ),
                            BlocItem.Line(
                                getDictionaryLabelUseCase(Dictionary.Labels.username),
                                contact.id.toString(),
                                orientation = ContactItemOrientation.HORIZONTAL
                            ),
                            BlocItem.Line(
                                getDictionaryLabelUseCase(Dictionary.Labels.password),
                                extranet.password ?: "",
                                orientation = ContactItemOrientation.HORIZONTAL
                            ),
                            BlocItem.Line(
                                "",
                                getDictionaryLabelUseCase(Dictionary.Labels.send_an_email),
                                orientation = ContactItemOrientation.HORIZONTAL,
                                type = ContactBlocType.Mail
                            )
                        )
                    )
                )
            }
        }
    }

    private suspend fun updateContactExtranet(active: String) {
        updateState(ContactExtranetControllerUpdateContactExtranetClosure2)

        // The contact is rebuilt around the updated extranet because addOrUpdateContact receives
        // the whole contact.
        extranet = extranet.copy(active = active)
        contact = contact.copy(extranet = extranet)

        val result = DataInjector.Manager.contactManager.addOrUpdateContact(contact)

        // A null error means success. The result is then cast to DataOneEntity holding a Contact,
        // and the returned entity, not the local copy, is saved to local storage.
        if (result.error == null) {
            Injector.Storage.userStorage.provideContactLocalStorage().saveContact((result as DataOneEntity).entity as Contact)
            updateState(ContactExtranetControllerUpdateContactExtranetClosure4(this))
        } else {
            updateState(ContactExtranetControllerUpdateContactExtranetClosure3)
            // The manager's error is shown as a default toast.
            DisplayToastUseCase()(result.error, ToastGenericType.DEFAULT)
        }
    }

    internal fun generateExtranetUrl(): String {
        return if (extranet.active == "1") {
            "https://$DOMAIN/?token=${GenerateExtranetTokenUseCase().invoke(contact.id, extranet.password ?: "")}"
        } else {
            "https://$DOMAIN"
        }

    }
}
