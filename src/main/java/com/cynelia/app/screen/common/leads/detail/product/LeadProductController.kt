/*
 * Drives the product section of a lead detail screen. When the parent pushes a lead, it looks up
 * the product whose id is the lead's propertyId and publishes it as a single card in its state.
 * Bookmark and cart toggles rebuild that card when the toggle reports a change, and opening the
 * product emits a navigation event. All state rebuilds and events are launched on the UI
 * dispatcher.
 */
package com.cynelia.app.screen.common.leads.detail.product

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.lead.Lead
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.leads.detail.LeadDetailController
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LeadProductController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getProductNullableByIdUseCase: GetProductNullableByIdUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val isProductCartedUseCase: IsProductCartedUseCase,
    private val isProductBookmarkedUseCase: IsProductBookmarkedUseCase,
    private val toggleProductBookmarkUseCase: ToggleProductBookmarkUseCase,
    private val toggleProductCartUseCase: ToggleProductCartUseCase
) : Controller<LeadProductState, LeadProductEvent, LeadProductInteraction>(scope), LeadDetailController.LeadDetailInterface {
    /**
     * Builds a fresh default instance of every use case, so callers only supply the scope.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetProductNullableByIdUseCase(),
        GetCurrentLanguageUseCase(),
        IsProductCartedUseCase(),
        IsProductBookmarkedUseCase(),
        ToggleProductBookmarkUseCase(),
        ToggleProductCartUseCase(),
    )

    private lateinit var lead: Lead
    /**
     * Stays null until a lead arrives, or when the lookup finds no product; the state then holds
     * an empty list.
     */
    private var product: Product? = null

    /**
     * Read once at construction, so a later language change is not reflected in titles or prices.
     */
    private val language: String = getCurrentLanguageUseCase().uppercase()

    /**
     * Starts with no cards and the label to show while the list is empty.
     */
    override suspend fun computeInitialState() = LeadProductState(
        blocs = emptyList(),
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_properties)
    )

    override fun onInteraction(interaction: LeadProductInteraction) {
        when (interaction) {
            // Expects onLeadUpdated to have loaded a product, and rebuilds only when the toggle
            // returns true.
            LeadProductInteraction.ToggleBookmark -> {
                if (toggleProductBookmarkUseCase(product!!.id)) {
                    refresh()
                }
            }

            LeadProductInteraction.ToggleCart -> {
                if (toggleProductCartUseCase(product!!.id)) {
                    refresh()
                }
            }

            LeadProductInteraction.OpenProduct -> {
                scope.launch(uiDispatcher) {
                    sendEvent { LeadProductEvent.GotoProduct(productId = product!!.id) }
                }
            }
        }
    }

    /**
     * A null lead leaves the stored lead, product and state as they were.
     */
    override fun onLeadUpdated(leadUpdated: Lead?) {
        // No update
        if (leadUpdated == null) return

        // Save lead
        lead = leadUpdated

        // Load product
        product = getProductNullableByIdUseCase(lead.propertyId)

        // Update state
        refresh()
    }

    /**
     * Runs on the UI dispatcher; it reads bookmark and cart status at build time, so it reflects
     * each toggle.
     */
    private fun refresh() {
        scope.launch(uiDispatcher) {
            val list = createListBlocs()
            updateState { state ->
                state.copy(blocs = list)
            }
        }
    }

    /**
     * An id of -1 returns the first entry's name; an unmatched id returns "". For example, if the
     * list holds ids 3 and 5, id 5 gives its name, id 7 gives "", and -1 gives the name of id 3.
     */
    private fun getLabel(list: List<GetLabelsByProperty>, id: Int): String {
        if (id == -1) {
            return list.first().name
        }

        return list.find { it.id == id }?.name ?: ""
    }

    /**
     * Returns zero or one item, reading the product field once so the null check and the use see
     * the same value.
     */
    private suspend fun createListBlocs(): List<ProductItem> {
        // Copy product
        val productLocal = product ?: return emptyList()

        // Create
        return listOf(createProductItem(productLocal))
    }

    /**
     * The picture is the first in the product's list, or "" when it has none.
     */
    private suspend fun createProductItem(product: Product) = ProductItem(
        id = product.id,
        pictureUrl = ProductInjector.getPictureList(product).let { if (it.isEmpty()) "" else it[0] },
        title = ProductInjector.getTitle(product, language),
        ref = ProductInjector.getReference(product),
        features = ProductInjector.getFeatures(product, 2),
        // A step id of -1 has no label; a missing step id falls back to the first step
        saleInProgress = if (product.stepId?.let { it == -1 } == true) "" else getLabel(SharedCommon.Lists.listProductSteps, product.stepId ?: -1),
        price = ProductInjector.getPrice(product, language),
        isBookmarked = isProductBookmarkedUseCase(product.id),
        isCarted = isProductCartedUseCase(product.id),
        latitude = ProductInjector.getLatitude(product),
        longitude = ProductInjector.getLongitude(product),
        isPublic = product.isPublic()
    )
}
