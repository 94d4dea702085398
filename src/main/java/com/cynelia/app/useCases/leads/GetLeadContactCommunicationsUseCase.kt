package com.cynelia.app.useCases.leads

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.lead.Customer
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomActionItem
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.leads.LeadContactType
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class GetLeadContactCommunicationsUseCase(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP),
) {

    /**
     * Returns null only for a null customer; otherwise a bloc whose item list may be empty, e.g.
     * for NONE or a missing email.
     */
    operator fun invoke(customer: Customer?, type: LeadContactType): BottomActionBloc<ContactsCommunication>? {
        if (customer == null) return null
        // Title falls back to first name, then last name, then "#" plus titleId. Both parts are
        // evaluated because "and" does not short-circuit.
        val name = if(customer.firstname.isNotNullOrEmpty() and customer.lastname.isNotNullOrEmpty()) "${customer.firstname} ${customer.lastname}".trim()
        else if (customer.firstname.isNotNullOrEmpty()) customer.firstname!!.trim()
        else if (customer.lastname.isNotNullOrEmpty()) customer.lastname!!.trim()
        else "#${customer.titleId}"

        val actions = mutableListOf<BottomActionItem>()
        when (type) {
            // NONE produces a bloc with a title but no actions.
            LeadContactType.NONE -> {}
            LeadContactType.EMAIL -> {
                if (customer.email.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.email!!,
                            text =  getDictionaryLabelUseCase(Dictionary.Labels.mail),
                            subtext = customer.email!!,
                            type = ContactsCommunication.MAIL
                        )
                    )
                }
            }
            LeadContactType.PHONE -> {
                if (customer.phone.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.phone!!,
                            text =  getDictionaryLabelUseCase(Dictionary.Labels.call),
                            subtext = customer.phone!!,
                            type = ContactsCommunication.PHONE
                        )
                    )
                }
            }
            // A mobile number yields three actions in this order: call, SMS and WhatsApp.
            LeadContactType.MOBILE -> {
                if (customer.mobile.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            text =  getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                            subtext = customer.mobile!!,
                            type = ContactsCommunication.PHONE
                        )
                    )
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            text =  getDictionaryLabelUseCase(Dictionary.Labels.sms),
                            subtext = customer.mobile!!,
                            type = ContactsCommunication.SMS
                        )
                    )
                    // When WhatsApp cannot be opened, the item is still listed, but its subtext
                    // becomes the "requires application" label and subtextColor is false.
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            text =  "WhatsApp",
                            subtext = if(isWhatsAppInstalled) customer.mobile!! else getDictionaryLabelUseCase(Dictionary.Labels.requires_application),
                            subtextColor = isWhatsAppInstalled,
                            type = ContactsCommunication.WHATSAPP
                        )
                    )
                }
            }
        }
        return BottomActionBloc(
            title = name,
            items = actions.toList()
        )
    }
}
