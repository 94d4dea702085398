/*
 * Builds the extranet-access section of a product detail screen. The detail screen pushes a
 * product through onProductUpdated, which keeps its extranet logs sorted newest first. Each log
 * then becomes one EXTRANET bloc of spaced, separated label/value rows, and the resulting list
 * replaces listBlocs in the state from a coroutine launched in the controller's scope.
 * onProductUpdated must run before any refresh, because the lateinit fields are only assigned
 * there.
 */
package com.cynelia.app.screen.main.products.detail.extranet

import com.cynelia.app.datas.model.db.product.ExtranetLog
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.product.detail.additional.AdditionalBloc
import com.cynelia.app.models.product.detail.additional.AdditionalBlocType
import com.cynelia.app.models.product.detail.additional.AdditionalItem
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductExtranetController(scope: CoroutineScope, private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase) :
    Controller<ProductExtranetState, Unit, Unit>(scope, toLog = false), ProductDetailController.ProductDetailInterface {
    /**
     * Secondary constructor that supplies a fresh GetDictionaryLabelUseCase, so callers can still
     * inject one through the primary constructor.
     */
    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase())
    // region VARIABLES

    private lateinit var extranetLogs: List<ExtranetLog>
    private lateinit var product: Product
    /**
     * Running bloc id counter, reset at each rebuild so ids follow the sorted log order.
     */
    private var currentBlocId: Int = 0

    // endregion


    // region CONTROLLER LINE
    override suspend fun computeInitialState(): ProductExtranetState {
        // The initial state carries only the localized no-results label in empty, and listBlocs
        // stays empty until the first product update.
        return ProductExtranetState(getDictionaryLabelUseCase(Dictionary.Labels.no_results_found))
    }
    // endregion

    // region PRODUCT DETAIL CONTROLLER INTERFACE
    override fun onProductUpdated(productUpdated: Product) {

        this.product = productUpdated
        // Logs are ordered by createdAt, newest first: logs created at t1 < t2 come out as [t2,
        // t1].
        this.extranetLogs = productUpdated.extranetLogs.sortedByDescending { it.createdAt }
        refreshBlocs()
    }

    // endregion

    // region REFRESH
    private fun refreshBlocs() {
        // The state changes asynchronously on the scope, and the blocs are built from whatever
        // extranetLogs holds when the coroutine runs.
        scope.launch {
            val blocs: List<AdditionalBloc> = createListBlocs()
            updateState {
                it.copy(
                    listBlocs = blocs,
                )
            }
        }
    }
    // endregion

    // region BLOCS
    private fun createListBlocs(): List<AdditionalBloc> {
        // Resetting here keeps ids stable across refreshes: three logs always get ids 0, 1 and 2.
        currentBlocId = 0
        return extranetLogs.map {
            AdditionalBloc(
                id = currentBlocId++,
                type = AdditionalBlocType.EXTRANET,
                hasBg = true,
                list = getItemsExtranet(extranetLog = it),
            )
        }
    }

    private fun getItemsExtranet(extranetLog: ExtranetLog): List<AdditionalItem> {
        // Entries are nullable so optional rows can sit inline; a row is null when its source
        // field is null.
        val s = mutableListOf<AdditionalItem?>(
            AdditionalItem.AdditionalItemSpace(size = 16),
            AdditionalItem.AdditionalItemLabelValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized),
                value = ContactInjector.getContactLabelIfNotPro(extranetLog.contact)
            ),
            AdditionalItem.AdditionalItemSpace(size = 8),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(size = 16),
            if (extranetLog.num != null) AdditionalItem.AdditionalItemLabelValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.access_count),
                value = extranetLog.num.toString()
            ) else null,
            AdditionalItem.AdditionalItemSpace(size = 8),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(size = 16),
            if (extranetLog.createdAt != null) AdditionalItem.AdditionalItemLabelValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.first_access),
                value = extranetLog.createdAt!!.toString()
            ) else null,
            AdditionalItem.AdditionalItemSpace(size = 8),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(size = 16),
            if (extranetLog.updatedAt != null) AdditionalItem.AdditionalItemLabelValue(
                label = getDictionaryLabelUseCase(Dictionary.Labels.last_access),
                value = extranetLog.updatedAt!!.toString()
            ) else null,
            AdditionalItem.AdditionalItemSpace(size = 16))

        // Only the null rows are removed, while their surrounding spaces and separator stay. A log
        // with a null num yields 14 items instead of 15.
        return s.filterNotNull()
    }
    // endregion
}
