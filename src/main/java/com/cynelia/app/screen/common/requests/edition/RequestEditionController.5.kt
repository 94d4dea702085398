package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.SharedCommon.Lists.listAgreements
import com.cynelia.app.SharedCommon.Lists.listCountries
import com.cynelia.app.SharedCommon.Lists.listReferrals
import com.cynelia.app.SharedCommon.Lists.listSubOrigins
import com.cynelia.app.SharedCommon.Lists.uninformed
import com.cynelia.app.datas.model.db.common.Agreement
import com.cynelia.app.datas.model.db.request.Request
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.screen.common.injectors.ContactInjector.getContactLabelIfPro
import com.cynelia.app.screen.common.injectors.LocationInjector.getLocationLabels
import com.cynelia.app.storage.dictionary.Dictionary.Labels
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase

/**
 * This builds the request edition form as a sequence of CriteriaBloc sections. Each bloc is
 * assembled from request, search and agreement.
 */
class RequestEditionController : EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {

    lateinit var request: Request
    lateinit var search: Search
    lateinit var agreement: Agreement
    val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()

    /**
     * This is the id handed to the next bloc created. It rises by one per bloc.
     */
    private var currentBlocId = 0
    private lateinit var currentDistrictIds: List<Int>
    private lateinit var currentCityIds: List<Int>
    private lateinit var currentRegionIds: List<Int>

    /**
     * The request, search and agreement properties must all be assigned before this call, since
     * each is read while building the items. Otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    private fun createBlocContact(): CriteriaBloc {
        // Order matters here because the items are laid out in list order. Spaces of 16 and 32
        // separate a section title from its field and one field from the next. The title label
        // passes true to createFieldLabel, while field labels use the default.
        val contactItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.contact_capitalized), true),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel("${getDictionaryLabelUseCase(Labels.contact_capitalized)} *"),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaOpen(
                type = CriteriaAddType.CONTACT,
                value = getContactLabelIfPro(
                    contact = GetContactNullableByIdUseCase()(id = request.contactId)
                ),
                placeholder = getDictionaryLabelUseCase(Labels.select_a_contact)
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.origin)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                value = getListLabel(
                    list = listReferrals,
                    id = search.originId
                ),
                placeholder = getDictionaryLabelUseCase(Labels.select_an_origin),
                type = DialogListSingleType.EDITION_ORIGIN
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.specific_origin)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                value = listSubOrigins
                    .find { it.id == search.suboriginId }
                    ?.name ?: "",
                placeholder = getDictionaryLabelUseCase(Labels.select_an_origin),
                type = DialogListSingleType.SUB_ORIGIN
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.agreement)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                value = getListLabel(
                    list = listAgreements,
                    id = agreement.typeId
                ),
                placeholder = getDictionaryLabelUseCase(Labels.select_the_agreement),
                type = DialogListSingleType.AGREEMENT
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel("${getDictionaryLabelUseCase(Labels.reference)} ${getDictionaryLabelUseCase(Labels.contract)}"),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaEdit(
                value = agreement.reference ?: "",
                placeholder = uninformed,
                type = CriteriaEditType.REFERENCE,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL
                )
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.agreement)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLabel(
                value = getDictionaryLabelUseCase(Labels.beginning),
                isSubTitle = true
            ),
            CriteriaItem.CriteriaSpace(8),
            CriteriaItem.CriteriaDateTime(
                value = formatDateForDisplay(
                    date = agreement.startAt,
                    fallback = getDictionaryLabelUseCase(Labels.beginning)
                ),
                type = CriteriaDateTimeType.DATE_1,
                isSelection = agreement.startAt.isNotNullOrEmpty()
            ),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLabel(
                value = getDictionaryLabelUseCase(Labels.end),
                isSubTitle = true
            ),
            CriteriaItem.CriteriaSpace(8),
            CriteriaItem.CriteriaDateTime(
                value = formatDateForDisplay(
                    date = agreement.endAt,
                    fallback = getDictionaryLabelUseCase(Labels.end)
                ),
                type = CriteriaDateTimeType.DATE_2,
                isSelection = agreement.endAt.isNotNullOrEmpty()
            ),
            CriteriaItem.CriteriaSpace(16)
        )

        // Each bloc takes the current counter as its id and then advances it, so blocs built in
        // sequence get ids 0, 1, 2 in build order. For example, contact then localisation gives
        // ids 0 and 1; building them in the other order swaps the ids.
        return CriteriaBloc(
            id = currentBlocId,
            items = contactItems
                .toList()
        ).also { currentBlocId++ }
    }

    /**
     * This reads currentDistrictIds, currentCityIds and currentRegionIds, which are lateinit. They
     * must be assigned before this call, or the read throws UninitializedPropertyAccessException.
     * It is suspend because getLocationLabels is called here.
     */
    private suspend fun createBlocLocalisation(): CriteriaBloc {
        val localisationItems = listOf(
            CriteriaItem.CriteriaSpace(16),
            createFieldLabel(getDictionaryLabelUseCase(Labels.location), true),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.country)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaList(
                value = listCountries
                    .find { it.code == search.country }
                    ?.name,
                placeholder = getDictionaryLabelUseCase(Labels.select_the_country),
                type = DialogListSingleType.COUNTRIES
            ),
            CriteriaItem.CriteriaSpace(32),
            createFieldLabel(getDictionaryLabelUseCase(Labels.location)),
            CriteriaItem.CriteriaSpace(16),
            CriteriaItem.CriteriaLocalisation(
                labels = getLocationLabels(
                    districtIds = currentDistrictIds,
                    cityIds = currentCityIds,
                    regionIds = currentRegionIds
                ),
                placeholder = uninformed,
                type = AddressType.REQUEST_EDITION
            ),
            CriteriaItem.CriteriaSpace(16)
        )

        // This shares the counter with the contact bloc, so its id depends on how many blocs were
        // built before it. The counter is never reset here, so rebuilding the blocs on the same
        // controller keeps raising the ids.
        return CriteriaBloc(
            id = currentBlocId,
            items = localisationItems
                .toList()
        ).also { currentBlocId++ }
    }
}
