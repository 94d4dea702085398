/*
 * Builds the sheet of communication actions for a contact: one bloc for the contact and, when the
 * spouse qualifies, a second bloc for the spouse. invoke resolves the country and formats the
 * mobiles, then passes each person's details to buildBlocContact. buildBlocContact turns the open
 * type into either direct actions or copy items and appends them through the shared helper. The
 * WhatsApp check is a default argument, so it runs once at construction and the instance keeps
 * that answer.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class GetContactCommunicationsUseCase(
    val scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(
        type = ShareType.WHATSAPP
    )
) {

    /**
     * One helper per use case, bound to the scope given at construction; every item of every bloc
     * is added through its addFlow together with the caller's webFlow.
     */
    private val helper = HelperContactsCommunication(scope)
    operator fun invoke(
        contact: Contact,
        openType: ContactOpenType,
        webFlow: MutableSharedFlow<String>?
    ): SheetData {
        val list: MutableList<SheetBlocFlow> = mutableListOf()
        var contactLabelIfPro = ContactInjector.getContactLabelIfPro(contact)
        // The contact's own country wins; the agency is looked up by agencyId only when it is
        // null, and a null from both leaves both mobiles unformatted.
        val country = contact.country ?: GetAgencyNullableByIdUseCase()(contact.agencyId)?.country

        // The spouse gets a bloc only with a non-empty last name and at least one of mobile or
        // email; no landline or business name is ever passed for the spouse.
        contact.spouse?.takeIf { it.lastName.isNotNullOrEmpty() && (it.mobile.isNotNullOrEmpty() || it.email.isNotNullOrEmpty()) }?.let {
            // Falls back to the raw mobile when there is no country, or when the formatter returns
            // null.
            val mobile = country?.let { c -> Injector.Platform.toolsManager.formatPhoneNumberE164(it.mobile, c) } ?: it.mobile
            list += buildBlocContact(
                openType,
                webFlow,
                "${it.firstName} ${it.lastName}",
                mobile,
                null,
                it.email,
                null
            )
            // With a spouse bloc present, the contact's bloc is titled with the contact's last
            // name, or empty when null, instead of the label from getContactLabelIfPro.
            contactLabelIfPro = contact.lastName ?: ""
        }

        val mobile = country?.let { c -> Injector.Platform.toolsManager.formatPhoneNumberE164(contact.mobile, c) } ?: contact.mobile
        // The contact's own bloc always comes before the spouse's
        list.add(
            0,
            buildBlocContact(
                openType,
                webFlow,
                contactLabelIfPro,
                mobile,
                contact.phone,
                contact.email,
                contact.name
            )
        )
        // Holds one bloc, or two with the contact first and the spouse second.
        return SheetData(blocsFlow = list)
    }

    private fun buildBlocContact(
        openType: ContactOpenType,
        webFlow: MutableSharedFlow<String>?,
        title: String,
        mobile: String?,
        phone: String?,
        email: String?,
        businessName: String?
    ): SheetBlocFlow {
        // Two flags pick the mode: DEFAULT and HOME_SHORTCUT give direct actions (PHONE, SMS,
        // WHATSAPP, MAIL), while MAIL and every other open type make each item COPY. For example,
        // MAIL gives isMail true and isCopy false, so every type test below falls to COPY.
        val isMail = openType == ContactOpenType.MAIL
        val isCopy = !isMail && openType != ContactOpenType.DEFAULT && openType != ContactOpenType.HOME_SHORTCUT

        val listItem = mutableListOf<SheetItemFlow>()

        // Items are appended in a fixed order: business name, mobile, SMS, WhatsApp, landline,
        // email. A null or empty value skips its items.
        mobile?.takeIf { it.isNotEmpty() }?.let { nbr ->
            if ((isMail || isCopy) && !businessName.isNullOrEmpty()) {
                helper.addFlow(
                    flows = listItem,
                    webFlow = webFlow,
                    title = getDictionaryLabelUseCase(Labels.business_name),
                    subTitle = businessName,
                    value = businessName,
                    type = ContactsCommunication.COPY
                )
            }

            helper.addFlow(
                flows = listItem,
                webFlow = webFlow,
                title = getDictionaryLabelUseCase(Labels.mobile),
                subTitle = nbr,
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.PHONE else ContactsCommunication.COPY
            )

            helper.addFlow(
                flows = listItem,
                webFlow = webFlow,
                title = getDictionaryLabelUseCase(Labels.sms),
                subTitle = nbr,
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.SMS else ContactsCommunication.COPY
            )

            // Without WhatsApp the item stays but is disabled, with the requires_application label
            // as subtitle while value keeps the number.
            helper.addFlow(
                flows = listItem,
                webFlow = webFlow,
                title = "WhatsApp",
                subTitle = if (isWhatsAppInstalled) nbr else getDictionaryLabelUseCase(Labels.requires_application),
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.WHATSAPP else ContactsCommunication.COPY,
                isEnabled = isWhatsAppInstalled
            )
        }

        phone?.takeIf { it.isNotEmpty() }?.let { nbr ->
            helper.addFlow(
                flows = listItem,
                webFlow = webFlow,
                title = getDictionaryLabelUseCase(Labels.call),
                subTitle = nbr,
                value = nbr,
                type = if (!isMail && !isCopy) ContactsCommunication.PHONE else ContactsCommunication.COPY
            )
        }

        email?.takeIf { it.isNotEmpty() }?.let { mail ->
            helper.addFlow(
                flows = listItem,
                webFlow = webFlow,
                title = getDictionaryLabelUseCase(Labels.mail),
                subTitle = mail,
                value = mail,
                type = if (!isMail && !isCopy) ContactsCommunication.MAIL else ContactsCommunication.COPY
            )
        }

        // The title is upper-cased here, so callers may pass it in any case.
        return SheetBlocFlow(
            title = title.uppercase(),
            flows = listItem
        )
    }
}
