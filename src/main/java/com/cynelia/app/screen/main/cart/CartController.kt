/*
 * Keeps the cart tab in step with the stored cart. One flow replaces cartList with the carted
 * products, and another reacts to bookmark changes. Both call refresh, which rebuilds the rows on
 * the background dispatcher and applies them on the UI dispatcher. Toggling a bookmark or removing
 * a product only calls its use case, and the screen changes when those flows emit again. cartList
 * is the shared state that refresh, Send and DeleteAll read.
 */
package com.cynelia.app.screen.main.cart

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetFlowAllProductsCartedUseCase
import com.cynelia.app.useCases.product.cart.RemoveAllProductsCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Cart tab: the carted properties, which can be opened, bookmarked, taken out of the cart one
 * by one or all at once, and sent by mail.
 */
class CartController(scope: CoroutineScope) : Controller<CartState, CartEvent, CartInteraction>(scope) {

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val toggleProductCartUseCase = ToggleProductCartUseCase()
    private val toggleProductBookmarkUseCase = ToggleProductBookmarkUseCase()
    private val removeAllProductsCartedUseCase = RemoveAllProductsCartedUseCase()
    private val displayAlertUseCase = DisplayAlertUseCase()

    /**
     * Latest carted products, replaced whole on each cart flow emission.
     */
    private var cartList = listOf<Product>()
    /**
     * The only rebuild in flight; refresh cancels the previous one.
     */
    private var refreshJob: Job? = null

    init {
        // The rows follow the carted products, and their bookmark marks follow the bookmarks.
        GetFlowAllProductsCartedUseCase()()
            .onEach { list ->
                cartList = list.map { ProductLocal.toProduct(it) }
                refresh()
            }
            .flowOn(backgroundDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
        // Bookmark emissions carry no data used here and only rebuild the rows from the same
        // cartList.
        GetFlowProductBookmarkedUseCase()()
            .onEach { refresh() }
            .flowOn(backgroundDispatcher)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    /**
     * Delete-all starts disabled and the counter empty until the cart flow first emits.
     */
    override suspend fun computeInitialState(): CartState = CartState(
        infoLabel = getDictionaryLabelUseCase(Dictionary.Labels.cart_capitalized),
        counter = "",
        actionLabel = getDictionaryLabelUseCase(Dictionary.Labels.delete_all),
        actionEnabled = false,
        sendLabel = getDictionaryLabelUseCase(Dictionary.Labels.send),
        products = listOf(),
    )

    private fun refresh() {
        // Only the latest rebuild reaches the screen.
        refreshJob?.cancel()
        refreshJob = scope.launch(backgroundDispatcher) {
            // cartList is read once, so the counter and the rows come from the same list.
            val products = cartList
            // Products for which getProductItem returns null get no row but still count in the
            // counter.
            val items = products.mapNotNull { ProductInjector.getProductItem(it) }
            // A rebuild cancelled while mapping stops here without touching state.
            if (!isActive) return@launch
            withContext(uiDispatcher) {
                updateState {
                    // The counter is "" for an empty cart and otherwise the product count, for
                    // example "3".
                    it.copy(
                        counter = if (products.isEmpty()) "" else products.size.toString(),
                        actionEnabled = products.isNotEmpty(),
                        products = items,
                    )
                }
            }
        }
    }

    override fun onInteraction(interaction: CartInteraction) {
        when (interaction) {
            is CartInteraction.GotoDetails -> scope.launch(uiDispatcher) { sendEvent { CartEvent.GotoDetails(interaction.item.id) } }
            is CartInteraction.ToggleBookmark -> toggleProductBookmarkUseCase(interaction.item.id)
            is CartInteraction.TrashCart -> toggleProductCartUseCase(interaction.item.id)
            // Sends the ids of the cartList last received, in its order.
            CartInteraction.Send -> scope.launch(uiDispatcher) { sendEvent { CartEvent.SendMail(cartList.map { it.id }) } }
            CartInteraction.DeleteAll -> {
                // An empty cart shows no confirmation.
                if (cartList.isEmpty()) return
                displayAlertUseCase(
                    getDictionaryLabelUseCase(Dictionary.Labels.cart_capitalized),
                    getDictionaryLabelUseCase(Dictionary.Labels.are_you_sure),
                    getDictionaryLabelUseCase(Dictionary.Labels.validate),
                    getDictionaryLabelUseCase(Dictionary.Labels.cancel),
                    object : DialogGeneric.DialogGenericListener {
                        // Confirming clears the cart, and the cart flow then empties the rows;
                        // cancel does nothing.
                        override fun valid() = removeAllProductsCartedUseCase()
                        override fun cancel() {}
                    },
                )
            }
        }
    }
}
