/*
 * Drives the transfer section of a product detail screen by turning the product's chosen providers
 * and the agency's eligible providers into selectable TransferItem rows. onProductUpdated loads
 * both lists and rebuilds the rows. Each toggle edits the chosen list, sends matching exchange ids
 * to the product manager, stores the returned product and rebuilds the rows. onProductUpdated must
 * run before any toggle reaches saveProviders, because product is lateinit.
 */
package com.cynelia.app.screen.main.products.detail.transfer

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.agency.AgencyProvider
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.Provider
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.product.detail.TransferItem
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.agencies.GetAgencyProvidersByAgencyIdUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProductTransferController(
    scope: CoroutineScope,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
    private val getAgencyProvidersByAgencyIdUseCase: GetAgencyProvidersByAgencyIdUseCase,
) : Controller<ProductTransferState, Unit, ProductTransferInteraction>(scope), ProductDetailController.ProductDetailInterface {

    //region Variables

    private lateinit var product: Product
    /**
     * Providers currently chosen for the product; seeded from product.providers and edited by
     * toggles.
     */
    private val listProviders = mutableListOf<Provider>()
    /**
     * Agency providers offered as rows, already filtered by type and sorted; row order follows
     * this list.
     */
    private val listProvidersAgency = mutableListOf<AgencyProvider>()

    //endregion

    //region Constructor

    constructor(scope: CoroutineScope) : this(
        scope = scope,
        getAgencyByIdUseCase = GetAgencyNullableByIdUseCase(),
        displayToastUseCase = DisplayToastUseCase(),
        getAgencyProvidersByAgencyIdUseCase = GetAgencyProvidersByAgencyIdUseCase()
    )

    //endregion

    //region Overrides

    //region State

    override suspend fun computeInitialState(): ProductTransferState = ProductTransferState()

    //endregion

    //region Interaction

    override fun onInteraction(interaction: ProductTransferInteraction) {
        when (interaction) {
            is ProductTransferInteraction.OnCheckedItem -> {
                // Toggles are dropped while saveProviders holds loading set to true.
                if (state.value.loading) return

                if (interaction.checked) {
                    // An id absent from the agency list adds nothing, but the save below still
                    // runs.
                    val provider = listProvidersAgency.find { it.id == interaction.id }

                    if (provider != null) {
                        listProviders.add(
                            Provider(
                                providerId = provider.id,
                                name = provider.name,
                                imageUrl = provider.pictureUrl
                            )
                        )
                    }
                } else {
                    // Only the first provider with that id is removed; an unknown id leaves the
                    // list unchanged.
                    val provider = listProviders.find { it.providerId == interaction.id }

                    if (provider != null) {
                        listProviders.remove(provider)
                    }
                }

                // Saving first means the rebuilt rows reflect listProviders after the save
                // attempt.
                scope.launch {
                    saveProviders()
                    refreshBlocs()
                }
            }
        }
    }

    //endregion

    //region ProductDetailInterface

    override fun onProductUpdated(productUpdated: Product) {
        product = productUpdated
        // A null agency leaves listProvidersAgency empty, so no rows are shown.
        val agency = getAgencyByIdUseCase.invoke(productUpdated.agencyId)
        listProviders.clear()
        listProviders.addAll(product.providers)
        listProvidersAgency.clear()
        val getAgencyProviderLocalData = agency?.let {
            getAgencyProvidersByAgencyIdUseCase.invoke(
                it.id
            )
        }?.filter { it.typeId in AGENCY_PROVIDER }?.sortedBy { it.name?.trim()?.lowercase() }.orEmpty()
        listProvidersAgency.addAll(getAgencyProviderLocalData)

        scope.launch { refreshBlocs() }
    }

    //endregion

    //endregion

    //region Private functions

    private suspend fun saveProviders() {
        updateState {
            it.copy(
                loading = true
            )
        }

        // Sends the exchange ids of chosen agency providers. For example, if ids 4 and 7 are
        // chosen and 4 has exchangeId 40 while 7 has none, the result is [40]. Chosen providers
        // outside the agency list are not sent.
        val list = listProvidersAgency.filter {
            listProviders.any { provider ->
                it.id == provider.providerId
            }
        }.mapNotNull { it.exchangeId }

        val result = DataInjector.Manager.productManager.updateProductTransfer(
            product = product,
            exchangeIds = list,
        )

        // Loading is cleared before the error check so both outcomes unblock toggles.
        updateState {
            it.copy(
                loading = false
            )
        }

        if (result.error != null) {
            displayToastUseCase.invoke(result.error!!, ToastGenericType.ERROR)
            return
        }

        // On success the result is taken as a DataOneEntity wrapping the updated Product, which is
        // saved locally.
        SaveProductUseCase().invoke((result as DataOneEntity).entity as Product)
    }

    private suspend fun refreshBlocs() {
        val list = createListBlocs()

        updateState {
            it.copy(
                loading = false,
                listItemFiltered = list
            )
        }
    }

    //region Compute functions

    private fun createListBlocs(): List<TransferItem> {
        return listProvidersAgency.map {
            // A non-empty exchangeName wins over the provider name for the row label.
            val name = if (it.exchangeName.isNullOrEmpty().not()) {
                it.exchangeName.toString()
            } else {
                it.name.toString()
            }
            TransferItem(
                id = it.id,
                name = name,
                logo = it.pictureUrl,
                selected = listProviders.any { item -> item.providerId == it.id }
            )
        }
    }

    //endregion

    //endregion

    companion object {

        /**
         * Agency provider typeIds that onProductUpdated keeps.
         */
        val AGENCY_PROVIDER = listOf(1, 2, 5)

    }

}
