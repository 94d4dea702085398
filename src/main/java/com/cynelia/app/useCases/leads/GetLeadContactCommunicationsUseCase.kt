/*
 * Builds the bottom action sheet for contacting a lead's customer, made of a title taken from the
 * customer's names and a list of actions for one contact type. Labels come from the dictionary
 * through GetDictionaryLabelUseCase. The WhatsApp item is enabled only when the platform open
 * manager reports that it can open WhatsApp.
 */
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

/**
 * The WhatsApp check runs once, when the use case is built, so an instance keeps that answer even
 * if WhatsApp is installed later.
 */
class GetLeadContactCommunicationsUseCase(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val isWhatsAppInstalled: Boolean = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP),
) {

    operator fun invoke(customer: Customer?, type: LeadContactType): BottomActionBloc<ContactsCommunication>? {
        // A null customer gives no bloc at all, whereas an empty contact field still gives a bloc.
        if (customer == null) return null
        // The title uses first and last name together, then either name alone, then "#" plus the
        // title id. For example, firstname "Ana" with a null lastname gives "Ana", and both names
        // empty with titleId 2 gives "#2".
        val name = if(customer.firstname.isNotNullOrEmpty() and customer.lastname.isNotNullOrEmpty()) "${customer.firstname} ${customer.lastname}".trim()
        else if (customer.firstname.isNotNullOrEmpty()) customer.firstname!!.trim()
        else if (customer.lastname.isNotNullOrEmpty()) customer.lastname!!.trim()
        else "#${customer.titleId}"

        val actions = mutableListOf<BottomActionItem<ContactsCommunication>>()
        when (type) {
            // NONE adds no items, so the bloc carries only the title.
            LeadContactType.NONE -> {}
            LeadContactType.EMAIL -> {
                if (customer.email.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.email!!,
                            label =  getDictionaryLabelUseCase(Dictionary.Labels.mail),
                            labelBottom = customer.email!!,
                            type = ContactsCommunication.MAIL
                        )
                    )
                }
            }
            // The phone and mobile call items both use the PHONE communication type, and only
            // their labels tell them apart.
            LeadContactType.PHONE -> {
                if (customer.phone.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.phone!!,
                            label =  getDictionaryLabelUseCase(Dictionary.Labels.call),
                            labelBottom = customer.phone!!,
                            type = ContactsCommunication.PHONE
                        )
                    )
                }
            }
            // A non-empty mobile number gives three items in fixed order (call, SMS, WhatsApp),
            // each with the number as its value.
            LeadContactType.MOBILE -> {
                if (customer.mobile.isNotNullOrEmpty()) {
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            label =  getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                            labelBottom = customer.mobile!!,
                            type = ContactsCommunication.PHONE
                        )
                    )
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            label =  getDictionaryLabelUseCase(Dictionary.Labels.sms),
                            labelBottom = customer.mobile!!,
                            type = ContactsCommunication.SMS
                        )
                    )
                    // When WhatsApp cannot be opened, the item is still listed, but its bottom
                    // label becomes the "requires application" label and it is shown disabled.
                    actions.add(
                        BottomActionItem(
                            value = customer.mobile!!,
                            label =  "WhatsApp",
                            labelBottom = if(isWhatsAppInstalled) customer.mobile!! else getDictionaryLabelUseCase(Dictionary.Labels.requires_application),
                            isEnabled = isWhatsAppInstalled,
                            type = ContactsCommunication.WHATSAPP
                        )
                    )
                }
            }
        }
        // A bloc is returned for every non-null customer, even when its item list is empty.
        return BottomActionBloc(
            title = name,
            listItems = actions.toList()
        )
    }
}
