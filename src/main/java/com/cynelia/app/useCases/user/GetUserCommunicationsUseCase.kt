/*
 * Builds a contact sheet for one user read from local storage. Each non-empty mobile, phone or
 * email leads to calls to helper.addFlow, which receives the shared items list and webFlow along
 * with a label, a displayed value, an action value and a communication type. A mobile number
 * produces phone, SMS and WhatsApp entries, and the WhatsApp entry uses a number formatted for the
 * agency's country when that country is known. The items go into a single bloc titled with the
 * uppercased last name. When no user is found the helper is never called, so the sheet holds one
 * bloc with a null title and no items.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.HelperContactsCommunication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Locale

class GetUserCommunicationsUseCase(val scope: CoroutineScope) {

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    /**
     * Evaluated once, when the use case is constructed, so this instance keeps the install state
     * it saw at that moment.
     */
    private val isWhatsAppInstalled = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)

    private val helper = HelperContactsCommunication(scope)

    operator fun invoke(userId: Int, webFlow: MutableSharedFlow<String>): SheetData {
        val user = Injector.Storage.userStorage.provideUserLocalStorage().getUserById(userId)
        val agency = GetAgencyNullableByIdUseCase().invoke(user?.agency_id)
        val agencyCountry = agency?.country
        val blocs = mutableListOf<SheetBlocFlow>()
        val items = mutableListOf<SheetItemFlow>()
        // Falls back to the raw mobile when there is no agency country or formatting yields null.
        // For example, with no agency this is user.mobile, and with no user it is the empty
        // string.
        val toolsPhone = agencyCountry?.let {
            Injector.Platform.toolsManager.formatPhoneNumberE164(
                phone = user?.mobile,
                country = it
            )
        } ?: user?.mobile ?: ""

        user?.let {
            if (user.mobile.isNotEmpty()) {
                this.helper.addFlow(
                    items,
                    webFlow,
                    getDictionaryLabelUseCase(Dictionary.Labels.mobile),
                    user.mobile,
                    user.mobile,
                    ContactsCommunication.PHONE
                )
                this.helper.addFlow(
                    items,
                    webFlow,
                    getDictionaryLabelUseCase(Dictionary.Labels.sms),
                    user.mobile,
                    user.mobile,
                    ContactsCommunication.SMS
                )
                // When WhatsApp is missing, the displayed value becomes the requires_application
                // label while toolsPhone is still passed as the action value, and the install
                // state is passed as the final argument.
                this.helper.addFlow(
                    items,
                    webFlow,
                    "WhatsApp",
                    if (isWhatsAppInstalled) toolsPhone
                    else getDictionaryLabelUseCase.invoke(Dictionary.Labels.requires_application),
                    toolsPhone,
                    ContactsCommunication.WHATSAPP,
                    isWhatsAppInstalled
                )
            }

            // A landline adds a second PHONE entry, labeled "call", next to the one built from the
            // mobile number.
            if (user.phone.isNotEmpty()) {
                this.helper.addFlow(
                    items,
                    webFlow,
                    getDictionaryLabelUseCase(Dictionary.Labels.call),
                    user.phone,
                    user.phone,
                    ContactsCommunication.PHONE,
                )
            }

            if (user.email.isNotEmpty()) {
                this.helper.addFlow(
                    items,
                    webFlow,
                    getDictionaryLabelUseCase.invoke(Dictionary.Labels.mail),
                    user.email,
                    user.email,
                    ContactsCommunication.MAIL
                )
            }
        }

        blocs.add(
            SheetBlocFlow(
                title = user?.lastname?.uppercase(Locale.ROOT),
                flows = items
            )
        )

        return SheetData(
            blocsFlow = blocs
        )
    }
}
