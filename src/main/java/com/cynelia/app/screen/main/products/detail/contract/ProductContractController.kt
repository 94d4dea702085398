/*
 * Turns a product's contracts into display blocs for the contract part of a product detail screen.
 * When the detail screen passes an updated product, the contracts are sorted newest first, and a
 * coroutine rebuilds the bloc list and copies it into the state. For each contract, its owner and
 * customer names are fetched into shared fields. The item builder for that same contract then
 * reads those fields, so the fetch must come first. Price, agency name, people and two dates
 * become label-value rows divided by spaces and separators.
 */
package com.cynelia.app.screen.main.products.detail.contract

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Contract
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.product.detail.additional.AdditionalBloc
import com.cynelia.app.models.product.detail.additional.AdditionalBlocType
import com.cynelia.app.models.product.detail.additional.AdditionalItem
import com.cynelia.app.platforms.extensions.format
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.agencies.GetAgencyNullableByIdUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDate

class ProductContractController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getAgencyByIdUseCase: GetAgencyNullableByIdUseCase,
) :
    Controller<ProductContractState, Unit, Unit>(scope), ProductDetailController.ProductDetailInterface {

    /**
     * Builds the controller with newly created use cases.
     */
    constructor(scope: CoroutineScope) : this(
        scope = scope,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        getAgencyByIdUseCase = GetAgencyNullableByIdUseCase(),
    )

    /**
     * Read once at construction and used for price formatting, so a later language change is not
     * reflected here.
     */
    private val language: String = GetCurrentLanguageUseCase().invoke()
    /**
     * Both are set only by onProductUpdated, so building blocs before the first product update
     * would fail on an uninitialized property.
     */
    private lateinit var contracts : List<Contract>
    private lateinit var product : Product

    /**
     * Until a product arrives, listBlocs stays empty and the state only carries the dictionary
     * label for no results.
     */
    override suspend fun computeInitialState(): ProductContractState {
        return ProductContractState(
            empty = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.no_results_found),
        )
    }

    override fun onProductUpdated(productUpdated: Product) {
        this.product = productUpdated
        // Newest contract first, so bloc ids follow that order.
        this.contracts = productUpdated.contracts.sortedByDescending { it.createdAt }
        refreshBlocs()
    }

    private fun refreshBlocs() {
        // Each product update starts its own rebuild in the controller scope and replaces
        // listBlocs when it finishes.
        scope.launch {
            val listBlocs = createListBlocs()
            updateState {
                it.copy(listBlocs = listBlocs)
            }
        }
    }

    /**
     * The name lists below hold the names of the contract whose bloc is being built.
     */
    private var currentBlocId = 0
    private var contacts : List<String>? = null
    private var customers : List<String>? = null
    private var owners : List<String>? = null
    /**
     * Id of the contract whose names currently fill the lists.
     */
    private var loadedContractId : Int? = null

    private suspend fun createListBlocs(): List<AdditionalBloc> {

        // Resetting both fields makes ids start at 0 on each rebuild and forces the first
        // contract's names to be fetched. For example, three contracts get ids 0, 1 and 2 from
        // newest to oldest.
        this.currentBlocId = 0
        this.loadedContractId = null
        return this.contracts.map { contract ->
            getFullContract(contract.id)
            // getItemsAgreements reads owners and customers, which getFullContract has just set
            // for this contract.
            AdditionalBloc(
                id = this.currentBlocId++,
                type = AdditionalBlocType.AGREEMENT,
                list = this.getItemsAgreements(contract)
            )
        }
    }

    // Loads the contact names of the given contract; a repeated call for the same contract keeps the names already loaded.
    private suspend fun getFullContract(contractId: Int?) {
        if (contractId == null) return
        // Once the lists are set for this contract, even to empty after a failed fetch, it is not
        // fetched again.
        if (this.loadedContractId == contractId) return
        // The lists are cleared before the fetch, so a failed fetch leaves empty names, not the
        // previous contract's names.
        this.loadedContractId = contractId
        this.contacts = emptyList()
        this.customers = emptyList()
        this.owners = emptyList()

        val entityShort = DataInjector.Manager.contractManager.getContract(contractId)
        if (entityShort.error == null) {
            // A fetch without an error is expected to be a DataOneEntity wrapping a Contract.
            val contract = (entityShort as DataOneEntity).entity as Contract
            this.contacts = contract.contacts.map { contact -> "${contact.firstName} ${contact.lastName}" }
            this.customers = contract.customers.map { contact -> "${contact.firstName} ${contact.lastName}" }
            this.owners = contract.owners.map { contact -> "${contact.firstName} ${contact.lastName}" }
        }
    }

    private fun getItemsAgreements(contract: Contract): List<AdditionalItem> {
        // A missing agency id is looked up as -1, and if no agency is found the agency row shows
        // an empty value.
        val agency = this.getAgencyByIdUseCase.invoke(contract.agencyId ?: -1)
        // Fixed header: price row, then agency row, each followed by spacing and a separator.
        val items = mutableListOf(
            AdditionalItem.AdditionalItemSpace(16),
            AdditionalItem.AdditionalItemLabelValue(
                true,
                label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.offer)+"/"+this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.bookings),
                value = ProductInjector.priceFormat(contract.price?.toFloat() ?: 0f, language) + " " + ProductInjector.getCurrencyI18n(
                    contract.currency
                )
            ),
            AdditionalItem.AdditionalItemSpace(8),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(16),
            AdditionalItem.AdditionalItemLabelValue(
                label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.agency),
                value = agency?.name ?: ""
            ),
            AdditionalItem.AdditionalItemSpace(16),
            AdditionalItem.AdditionalItemSeparator(),
            AdditionalItem.AdditionalItemSpace(16),
        )
        // One labelled row per owner, then one per customer, each with its own spacing and
        // separator; a null list adds no rows.
        this.owners?.forEach {
            items.addAll(
                listOf(
                    AdditionalItem.AdditionalItemLabelValue(label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.send_an_email), value = it),
                    AdditionalItem.AdditionalItemSpace(16),
                    AdditionalItem.AdditionalItemSeparator(),
                    AdditionalItem.AdditionalItemSpace(16),
                )
            )
        }
        this.customers?.forEach {
            items.addAll(
                listOf(
                    AdditionalItem.AdditionalItemLabelValue(label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.customer), value = it),
                    AdditionalItem.AdditionalItemSpace(16),
                    AdditionalItem.AdditionalItemSeparator(),
                    AdditionalItem.AdditionalItemSpace(16),
                )
            )
        }
        // The offer and commitment dates always close the list, even when empty.
        items.addAll(
            listOf(
                AdditionalItem.AdditionalItemLabelValue(
                    label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.offer_at),
                    value = this.formatDate(contract.offerAt)
                ),
                AdditionalItem.AdditionalItemSpace(16),
                AdditionalItem.AdditionalItemSeparator(),
                AdditionalItem.AdditionalItemSpace(16),
                AdditionalItem.AdditionalItemLabelValue(
                    label = this.getDictionaryLabelUseCase.invoke(Dictionary.Labels.commitment_at),
                    value = this.formatDate(contract.commitmentAt)
                ),

                AdditionalItem.AdditionalItemSpace(16),
            )
        )

        return items
    }

    private fun formatDate(dat: String?): String {
        // Null or empty input gives an empty string.
        if (dat?.isNotEmpty() == true) {
            // Only year, month and day are kept; the time is set to midnight, and the date is
            // formatted with the pattern dd/MM/yy.
            val localDate = dat.toLocalDate()
            return LocalDateTime(localDate.year, localDate.monthNumber, localDate.dayOfMonth, 0,0,0,0).format("dd/MM/yy")
        }
        return ""
    }
}
