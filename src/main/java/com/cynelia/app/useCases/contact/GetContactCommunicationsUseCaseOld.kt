/*
 * Builds a bottom-action list of communication items for a contact loaded from local storage by
 * id: one bloc for the contact and, when the spouse qualifies, one for the spouse. invoke resolves
 * the country, formats the mobiles and calls buildBlocContact for each person. buildBlocContact
 * maps the open type to either direct actions or copy items. WhatsApp availability is read once,
 * when the use case is constructed.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.ContactLocal
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.BottomActionList
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class GetContactCommunicationsUseCaseOld(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(
        type = ShareType.WHATSAPP
    )
) {
    operator fun invoke(id: Int, openType: ContactOpenType): BottomActionList<ContactsCommunication> {
        // The contact is read from the local contact storage and converted with
        // ContactLocal.toContact before any of its fields are used.
        val contact = ContactLocal.toContact(Injector.Storage.userStorage.provideContactLocalStorage().getContactById(id))
        val list: MutableList<BottomActionBloc<ContactsCommunication>> = mutableListOf()
        var contactLabelIfPro = ContactInjector.getContactLabelIfPro(contact)
        // The country comes from the contact, else from its agency; with neither, the mobiles are
        // kept as stored.
        val country = contact.country ?: GetAgencyNullableByIdUseCase()(contact.agencyId)?.country

        // A spouse needs a non-empty last name and a mobile or email to get a bloc; no phone or
        // business name is passed for it.
        contact.spouse?.takeIf { it.lastName.isNotNullOrEmpty() && (it.mobile.isNotNullOrEmpty() || it.email.isNotNullOrEmpty()) }?.let {
            val mobile = country?.let { c -> Injector.Platform.toolsManager.formatPhoneNumberE164(it.mobile, c) } ?: it.mobile
            list += buildBlocContact(
                openType,
                "${it.firstName} ${it.lastName}",
                mobile,
                null,
                it.email,
                null
            )
            // When the spouse bloc exists, the contact's bloc is titled with the contact's last
            // name, or empty when null.
            contactLabelIfPro = contact.lastName ?: ""
        }

        val mobile = country?.let { c -> Injector.Platform.toolsManager.formatPhoneNumberE164(contact.mobile, c) } ?: contact.mobile
        // The contact's own bloc always comes before the spouse's
        list.add(
            0,
            buildBlocContact(
                openType,
                contactLabelIfPro,
                mobile,
                contact.phone,
                contact.email,
                contact.name
            )
        )
        // Returns an immutable copy holding one or two blocs, with the contact first.
        return BottomActionList("", list.toList())
    }

    private fun buildBlocContact(
        openType: ContactOpenType,
        title: String,
        mobile: String?,
        phone: String?,
        email: String?,
        businessName: String?
    ): BottomActionBloc<ContactsCommunication> {
        // Only DEFAULT gives direct actions here; MAIL and every other open type, HOME_SHORTCUT
        // included, make each item COPY. For example, DEFAULT gives isMail false and isCopy false,
        // so the mobile becomes PHONE and the email MAIL.
        val isMail = openType == ContactOpenType.MAIL
        val isCopy = !isMail && openType != ContactOpenType.DEFAULT

        val listItem = mutableListOf<BottomActionItem<ContactsCommunication>>()

        mobile?.takeIf { it.isNotEmpty() }?.let { nbr ->
            if ((isMail || isCopy) && !businessName.isNullOrEmpty()) {
                listItem += BottomActionItem(
                    label = getDictionaryLabelUseCase(Labels.business_name),
                    value = businessName,
                    type = ContactsCommunication.COPY
                )
            }

            listItem += BottomActionItem(
                label = getDictionaryLabelUseCase(Labels.mobile),
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.PHONE else ContactsCommunication.COPY
            )

            listItem += BottomActionItem(
                label = getDictionaryLabelUseCase(Labels.sms),
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.SMS else ContactsCommunication.COPY
            )

            // Without WhatsApp the value itself becomes the requires_application label, so this
            // disabled item does not carry the number.
            listItem += BottomActionItem(
                label = "WhatsApp",
                value = if (isWhatsAppInstalled) nbr else getDictionaryLabelUseCase(Labels.requires_application),
                type = if (!isMail && !isCopy) ContactsCommunication.WHATSAPP else ContactsCommunication.COPY,
                isEnabled = isWhatsAppInstalled
            )
        }

        phone?.takeIf { it.isNotEmpty() }?.let { nbr ->
            listItem += BottomActionItem(
                label = getDictionaryLabelUseCase(Labels.call),
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.PHONE else ContactsCommunication.COPY
            )
        }

        email?.takeIf { it.isNotEmpty() }?.let { mail ->
            listItem += BottomActionItem(
                label = getDictionaryLabelUseCase(Labels.mail),
                value = mail,
                type = if (!isMail && !isCopy) ContactsCommunication.MAIL else ContactsCommunication.COPY
            )
        }

        // The title is used as given, with no change of case.
        return BottomActionBloc(
            title = title,
            listItems = listItem
        )
    }
}
