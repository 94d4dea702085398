/*
 * Builds a contact sheet for an agency: a single bloc titled with the agency name in upper case,
 * holding action items for phone, email and website. Each contact value that is present and not
 * empty is handed to a HelperContactsCommunication bound to the constructor's scope. The helper
 * appends an item to the shared list, together with a label looked up in the dictionary and the
 * matching ContactsCommunication type. The optional webFlow is passed through unchanged to every
 * item.
 */
package com.cynelia.app.useCases.agencies

import com.cynelia.app.datas.model.db.agency.Agency
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.HelperContactsCommunication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class GetAgencyCommunicationsUseCase(
    val scope: CoroutineScope
) {
    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    /**
     * Created once with the constructor's scope and reused by every invoke call.
     */
    private val helper = HelperContactsCommunication(scope)

    operator fun invoke(agency: Agency, webFlow: MutableSharedFlow<String>?): SheetData {
        val blocList: MutableList<SheetBlocFlow> = mutableListOf()
        val items: MutableList<SheetItemFlow> = mutableListOf()

        // The order of these checks fixes the item order: call, then mail, then site. The contact
        // value is passed as both the fourth and the fifth argument.
        agency.phone?.let {
            if (it.isNotNullOrEmpty()) {
                helper.addFlow(items, webFlow, getDictionaryLabelUseCase(Dictionary.Labels.call), it, it, ContactsCommunication.PHONE)
            }
        }

        agency.email?.let {
            if (it.isNotNullOrEmpty()) {
                helper.addFlow(items, webFlow, getDictionaryLabelUseCase(Dictionary.Labels.mail), it, it, ContactsCommunication.MAIL)
            }
        }

        agency.url?.let {
            if (it.isNotNullOrEmpty()) {
                helper.addFlow(items, webFlow, getDictionaryLabelUseCase(Dictionary.Labels.access_the_site), it, it, ContactsCommunication.WEB)
            }
        }

        // The bloc is added even when no contact qualifies, which leaves an empty item list, and a
        // null agency name gives a null title.
        blocList.add(SheetBlocFlow(agency.name?.uppercase(), items))

        // Only blocsFlow is set here, so any other SheetData fields keep their defaults.
        return SheetData(
            blocsFlow = blocList
        )
    }
}
