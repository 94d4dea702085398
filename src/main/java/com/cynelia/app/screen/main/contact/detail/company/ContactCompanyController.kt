/*
 * Builds the company section of a contact detail screen as one unlabeled bloc of horizontal
 * key/value lines. onContactUpdated stores the contact and rebuilds the bloc on the UI dispatcher,
 * while computeInitialState builds it from the stored contact. Both go through getBlocItem, which
 * picks lines by the contact's categoryId and takes keys from dictionary labels.
 */
package com.cynelia.app.screen.main.contact.detail.company

import com.cynelia.app.datas.model.db.company.Company
import com.cynelia.app.datas.model.db.contact.Contact
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.contact.BlocItem
import com.cynelia.app.models.contact.ContactBloc
import com.cynelia.app.models.contact.ContactItemOrientation
import com.cynelia.app.screen.main.contact.detail.ContactDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactCompanyController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getLabelUseCase: GetLabelUseCase
) : Controller<ContactCompanyState, Unit, Unit>(scope), ContactDetailController.ContactDetailInterface {

    /**
     * Convenience constructor that creates both label use cases itself.
     */
    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase(), GetLabelUseCase())

    /**
     * Set only by onContactUpdated; computeInitialState throws
     * UninitializedPropertyAccessException if it runs before the first update.
     */
    private lateinit var contact: Contact

    override fun onContactUpdated(contactUpdated: Contact) {
        this.contact = contactUpdated
        // getBlocItem runs inside the coroutine, so it reads whichever contact is stored when the
        // coroutine starts, not necessarily the one passed to this call.
        scope.launch(uiDispatcher) {
            // Only companyBloc is replaced; the rest of the state, including id, is copied
            // unchanged.
            updateState {
                it.copy(
                    companyBloc = ContactBloc(
                        label = "",
                        spaced = false,
                        list = getBlocItem()
                    )
                )
            }
        }
    }

    override suspend fun computeInitialState(): ContactCompanyState {
        return ContactCompanyState(
            id = contact.id,
            companyBloc = ContactBloc(
                label = "",
                spaced = false,
                list = getBlocItem()
            )
        )
    }

    private fun getBlocItem(): List<BlocItem> {
        // Categories other than 2 and 3 yield an empty list.
        return when (contact.categoryId) {
            2 -> {
                val name: String? = contact.name
                val activity: Int? = contact.activityId
                // An empty VAT number counts as missing and produces no line, whereas an empty
                // name still does.
                val vatNumber: String? = contact.vatNumber.takeIf { it.isNotNullOrEmpty() }
                // listOfNotNull drops missing fields: name "Acme", null activity and VAT "" give a
                // single name line.
                listOfNotNull<BlocItem>(
                    name?.let {
                        BlocItem.Line(
                            key = getDictionaryLabelUseCase(Dictionary.Labels.name),
                            value = it,
                            orientation = ContactItemOrientation.HORIZONTAL
                        )
                    },
                    activity?.let {
                        BlocItem.Line(
                            key = getDictionaryLabelUseCase(Dictionary.Labels.activity),
                            value = getLabelUseCase("contact_activity", it),
                            orientation = ContactItemOrientation.HORIZONTAL
                        )
                    },
                    vatNumber?.let {
                        BlocItem.Line(
                            key = getDictionaryLabelUseCase(Dictionary.Labels.vat),
                            value = it,
                            orientation = ContactItemOrientation.HORIZONTAL
                        )
                    },
                )
            }

            3 -> {
                val company: Company? = contact.company
                // Yields at most one line, the linked company's name, and nothing when no company
                // is linked.
                listOfNotNull<BlocItem>(
                    company?.let {
                        BlocItem.Line(
                            key = getDictionaryLabelUseCase(Dictionary.Labels.name),
                            value = it.name.toString(),
                            orientation = ContactItemOrientation.HORIZONTAL
                        )
                    },
                )
            }

            else -> {
                emptyList<BlocItem>()
            }
        }
    }
}
