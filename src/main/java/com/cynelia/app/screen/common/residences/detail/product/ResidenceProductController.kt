/*
 * Holds the product-list state for a residence detail screen and rebuilds it whenever the
 * residence or a product's bookmark or cart status changes. The parent detail controller passes
 * the residence to onResidenceUpdated, which stores it and turns its properties into items through
 * ProductInjector. Two flows collected from init rebuild the same list from that stored residence
 * on each later bookmark or cart emission. Interactions either send an open event on the UI
 * dispatcher or hand the id to a toggle use case.
 */
package com.cynelia.app.screen.common.residences.detail.product

import com.cynelia.app.datas.model.db.residence.Residence
import com.cynelia.app.screen.common.residences.detail.ResidenceDetailController
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetFlowProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

class ResidenceProductController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val toggleProductBookmarkUseCase: ToggleProductBookmarkUseCase,
    private val toggleProductCartUseCase: ToggleProductCartUseCase,
) : Controller<ResidenceProductState, ResidenceProductEvent, ResidenceProductInteraction>(
    scope,
), ResidenceDetailController.ResidenceDetailInterface {
    /**
     * Only the scope is needed here; the three use cases are created with their default
     * constructors.
     */
    constructor(scope: CoroutineScope) : this(
        scope,
        GetDictionaryLabelUseCase(),
        ToggleProductBookmarkUseCase(),
        ToggleProductCartUseCase(),
    )

    init {
        // drop(1) skips each flow's first value, so only later changes rebuild the list. shareIn
        // with Eagerly starts collecting at once in the controller's scope, and the onEach side
        // effect keeps running until that scope ends, whether or not anything subscribes. flowOn
        // moves that upstream work, including onEach, onto Dispatchers.Default.
        GetFlowProductBookmarkedUseCase()().drop(1)
            .onEach { onProductBookmarked(it) }.flowOn(Dispatchers.Default).shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
            )
        GetFlowProductCartedUseCase()().drop(1).onEach { onProductCarted(it) }
            .flowOn(Dispatchers.Default).shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
            )
    }

    /** Set on each onResidenceUpdated call. */
    private lateinit var residence: Residence
    /**
     * Starts with no items and a dictionary label to show when the list is empty.
     */
    override suspend fun computeInitialState() = ResidenceProductState(
        items = emptyList(),
        empty = getDictionaryLabelUseCase(Dictionary.Labels.we_couldnt_find_any_properties),
    )

    override fun onInteraction(interaction: ResidenceProductInteraction) {
        when (interaction) {
            is ResidenceProductInteraction.OpenProduct -> scope.launch(uiDispatcher) {
                sendEvent {
                    ResidenceProductEvent.OpenProduct(interaction.id)
                }
            }

            is ResidenceProductInteraction.ToggleBookmark -> {
                // The use case is called directly, outside any coroutine, and the list is not
                // rebuilt here.
                toggleProductBookmarkUseCase(interaction.id)
            }

            is ResidenceProductInteraction.ToggleCart -> {
                toggleProductCartUseCase(interaction.id)
            }
        }
    }

    /**
     * Rebuilds the whole list from the stored residence's properties and replaces items. It reads
     * residence, so it depends on onResidenceUpdated having run first.
     */
    private suspend fun onProductBookmarked(value: Long) {
        val listBlocs = ProductInjector.buildProductItemList(residence.properties)
        updateState { state ->
            state.copy(
                items = listBlocs
            )
        }
    }

    /**
     * Same rebuild as for bookmarks, triggered by a cart emission.
     */
    private suspend fun onProductCarted(value: Long) {
        val listBlocs = ProductInjector.buildProductItemList(residence.properties)
        updateState { state ->
            state.copy(
                items = listBlocs
            )
        }
    }

    /**
     * A null residence returns early, so the previous residence and list stay as they were.
     */
    override fun onResidenceUpdated(residenceUpdated: Residence?) {
        if (residenceUpdated == null) return
        residence = residenceUpdated
        scope.launch(uiDispatcher) {
            val newList = ProductInjector.buildProductItemList(residence.properties)
            updateState { state ->
                state.copy(
                    items = newList
                )
            }
        }
    }
}
