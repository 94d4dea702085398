/*
 * Loads every product that matches the current map search as map items, and turns map interactions
 * into navigation events or state changes. On creation, two eagerly shared flows start reacting to
 * cart and bookmark changes. A background job also fetches only id, latitude and longitude, drops
 * products that sit at a zero coordinate, and pushes the built items into state. Loading and the
 * flag flows run on backgroundDispatcher, while every state update and event shown here is issued
 * on uiDispatcher.
 */
package com.cynelia.app.screen.main.products.map

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.product.search.MapPosition
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetFlowProductCartedUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Use cases come in through the primary constructor, so other instances can be supplied in place
 * of the defaults that the secondary constructor creates.
 */
class ProductMapController(
    scope: CoroutineScope,
    private val productOpenType: ProductOpenType,
    private val addFieldUseCase: AddFieldUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val toggleProductBookmarkUseCase: ToggleProductBookmarkUseCase,
    private val toggleProductCartUseCase: ToggleProductCartUseCase,
    private val isProductCartedUseCase: IsProductCartedUseCase,
    private val isProductBookmarkedUseCase: IsProductBookmarkedUseCase,
): Controller<ProductMapState, ProductMapEvent, ProductMapInteraction>(scope = scope) {

    /**
     * Lets callers give only the scope and open type; each use case gets a fresh default instance.
     */
    constructor(
        scope: CoroutineScope,
        productOpenType: ProductOpenType,
    ) : this(
        scope = scope,
        productOpenType = productOpenType,
        addFieldUseCase = AddFieldUseCase(),
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        toggleProductBookmarkUseCase = ToggleProductBookmarkUseCase(),
        toggleProductCartUseCase = ToggleProductCartUseCase(),
        isProductCartedUseCase = IsProductCartedUseCase(),
        isProductBookmarkedUseCase = IsProductBookmarkedUseCase(),
    )

    init {
        // SharingStarted.Eagerly starts collecting at once in scope and keeps going while scope is
        // active, even with no subscriber. flowOn moves the upstream and the onEach closure onto
        // backgroundDispatcher.
        GetFlowProductCartedUseCase().invoke().onEach(ProductMapControllerClosure(this)).flowOn(backgroundDispatcher).shareIn(scope, SharingStarted.Eagerly)
        // Same eager setup as the cart flow, so a bookmark change also gets a closure run with
        // this controller.
        GetFlowProductBookmarkedUseCase().invoke().onEach(ProductMapControllerClosure2(this)).flowOn(backgroundDispatcher).shareIn(scope, SharingStarted.Eagerly)
        scope.launch(backgroundDispatcher) {
            // A list of pairs rather than a map is needed, because the three "column[]" entries
            // share one key and a map would keep only the last.
            val list = mutableListOf<Pair<String, String>>().apply {
                // Only the search-prefixed entries of the shared map params are carried over, so
                // other keys stored there do not reach this request.
                addAll(elements = ProductInjector.mapParams.filter { it.first.startsWith("search") })
                add(element = "limit" to "10000")
                add(element = "column[]" to "id")
                add(element = "column[]" to "latitude")
                add(element = "column[]" to "longitude")
            }
            println("map params: $list")
            // The fetched entity goes straight to bindData on the same background coroutine.
            bindData(dataEntity = DataInjector.Manager.productManager.getProducts(list.toList(), 60L, true))
        }
    }

    /**
     * The items list stays empty until bindData replaces it with the fetched products.
     */
    override suspend fun computeInitialState(): ProductMapState {
        return ProductMapState(
            getDictionaryLabelUseCase(Dictionary.Labels.properties).capitalizeFirstLetter(),
            "",
            true,
            emptyList(),
        )
    }

    override fun onInteraction(interaction: ProductMapInteraction) {
        when (interaction) {
            ProductMapInteraction.NavBack -> scope.launch(uiDispatcher) { sendEvent(ProductMapControllerOnInteractionClosure1x1) }
            is ProductMapInteraction.NavDetail -> when (productOpenType) {
                // With the DEFAULT open type, a tap opens the product detail, and the interaction
                // is passed into the event.
                ProductOpenType.DEFAULT -> scope.launch(uiDispatcher) { sendEvent(ProductMapControllerOnInteractionClosure2x1(interaction)) }
                else -> {
                    // With any other open type, the tapped id is stored under that type's field
                    // before the other event is sent. The call runs on the caller's thread, ahead
                    // of the launched send.
                    addFieldUseCase(productOpenType.field, interaction.bloc.id.toString())
                    scope.launch(uiDispatcher) { sendEvent(ProductMapControllerOnInteractionClosure3x1) }
                }
            }
            is ProductMapInteraction.ToggleBookmark -> toggleProductBookmarkUseCase(interaction.bloc.id)
            is ProductMapInteraction.ToggleCart -> toggleProductCartUseCase(interaction.bloc.id)
            is ProductMapInteraction.OnMapPosition -> {
                // The JSON is parsed on the calling thread, and only the decoded position is
                // handed to the UI coroutine.
                val mapPosition = Json.decodeFromString(deserializer = MapPosition.serializer(), string = interaction.json)
                scope.launch(uiDispatcher) { updateState(ProductMapControllerOnInteractionClosure4x1(mapPosition)) }
            }
            is ProductMapInteraction.OnMapZoom -> scope.launch(uiDispatcher) { updateState(ProductMapControllerOnInteractionClosure5x1(interaction)) }
            ProductMapInteraction.OnMapClick -> scope.launch(uiDispatcher) { updateState(ProductMapControllerOnInteractionClosure6x1) }
            is ProductMapInteraction.OnMarkerClick -> {
                // listIds is comma separated and is matched against the current items in order:
                // "12,7" gives the items with id 12 and then 7. An id that is not in items makes
                // first throw, and a non-numeric part makes toInt throw.
                val list = interaction.listIds.split(",").map { id -> state.value.items.first { it.id == id.toInt() } }
                scope.launch(uiDispatcher) { updateState(ProductMapControllerOnInteractionClosure7x1(list)) }
            }
        }
    }

    /**
     * The caller is suspended until the update has run on uiDispatcher.
     */
    internal suspend fun onBookmarkOrCartUpdated(value: Long) {
        // Both flags are re-read for every item on each update, so cost grows with the number of
        // items on the map. They are read from the state being updated, so a list bound meanwhile is kept.
        withContext(uiDispatcher) { updateState { state -> ProductMapControllerOnBookmarkOrCartUpdatedClosure2x1(state.items.map { it.copy(isCarted = isProductCartedUseCase(it.id), isBookmarked = isProductBookmarkedUseCase(it.id)) })(state) } }
    }

    private suspend fun bindData(dataEntity: DataEntity) {
        // The result of getProducts must be a DataListEntity; anything else makes the cast throw.
        val dataListEntity = dataEntity as DataListEntity
        println("productMapController bindData list: ${dataListEntity.list.size} totalItems: ${dataListEntity.totalItems}")
        // products without coordinates can't be placed on the map
        val builtList = ProductInjector.buildProductItemList(dataListEntity.list.filter {
            val product = it as Product
            // Either coordinate being exactly 0.0 drops the product: latitude 0.0 with longitude
            // 2.35 is excluded.
            product.latitude != 0.0 && product.longitude != 0.0
        })
        // The built list is handed to the state update on uiDispatcher, after the filtering and
        // building done on the background thread.
        withContext(uiDispatcher) { updateState(ProductMapControllerBindDataClosure2x1(builtList)) }
    }

}
