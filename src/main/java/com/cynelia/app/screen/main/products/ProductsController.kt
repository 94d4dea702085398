/*
 * Drives a product list screen: it turns stored product filters, a search string and a sort choice
 * into query parameters, fetches pages of 100 products through the product manager, and merges
 * each page into the screen state. The init block subscribes to shared flows for home
 * initialization, the bottom tab, filter changes, bookmark or cart changes and edits, and most of
 * these paths end in onFilterUpdated or resetAndDisplay. onFilterUpdated rebuilds filterParams and
 * nbFilters, resetAndDisplay resets pagination through refreshNewList, and displayProducts sends
 * the request and passes the response to bindData. Pagination and scrollDirection must be set
 * before displayProducts runs, because bindData reads scrollDirection to decide whether to
 * replace, append to or prepend to the list.
 */
package com.cynelia.app.screen.main.products

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.isNumeric
import com.cynelia.app.models.common.pagination.Pagination
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castOrder
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ProductSort
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.main.BottomItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.ApplicationInjector
import com.cynelia.app.screen.main.MainInjector
import com.cynelia.app.screen.main.products.ProductsInteraction.*
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import com.cynelia.app.useCases.product.filter.GetProductFiltersUseCase
import com.cynelia.app.useCases.product.filter.ResetProductFiltersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Screen controller whose openType decides the title, whether filters may be reset, and what
 * tapping a product does; the use cases are passed in through this primary constructor.
 */
class ProductsController(
	scope: CoroutineScope,
	internal val openType: ProductOpenType,
	private val addFieldUseCase: AddFieldUseCase,
	internal val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
	private val toggleProductBookmarkUseCase: ToggleProductBookmarkUseCase,
	private val toggleProductCartUseCase: ToggleProductCartUseCase,
	private val isProductCartedUseCase: IsProductCartedUseCase,
	private val isProductBookmarkedUseCase: IsProductBookmarkedUseCase,
	private val resetProductFiltersUseCase: ResetProductFiltersUseCase,
	private val getProductFiltersUseCase: GetProductFiltersUseCase
) : Controller<ProductsState, ProductsEvent, ProductsInteraction>(scope) {

	/**
	 * Builds a default instance of every use case, so callers need only a scope and an open type.
	 */
	constructor(
		scope: CoroutineScope,
		openType: ProductOpenType
	) : this(
		scope,
		openType,
		AddFieldUseCase(),
		GetDictionaryLabelUseCase(),
		ToggleProductBookmarkUseCase(),
		ToggleProductCartUseCase(),
		IsProductCartedUseCase(),
		IsProductBookmarkedUseCase(),
		ResetProductFiltersUseCase(),
		GetProductFiltersUseCase()
	)

	/**
	 * Set only when home was not yet initialized at construction; it holds the coroutine
	 * collecting homeInitializedFlow.
	 */
	internal var initResetFilterJob: Job? = null
	/**
	 * Becomes true once a filter update for this openType arrives; after that, leaving the
	 * Products tab resets this open type's filters and emits DEFAULT.
	 */
	private var filterChanged = false

	/**
	 * Number of active filter groups, rebuilt by onFilterUpdated: a min/max pair counts once, and
	 * district, city and region together count once.
	 */
	internal var nbFilters = 0
	/**
	 * Total item count from the last fresh load; dividing it by 100 gives the page count handed to
	 * pagination.
	 */
	internal var nbProducts = 0

	/**
	 * The current reset or search job; it is cancelled before a replacement starts and in
	 * onCleared.
	 */
	private var refreshJob: Job? = null
	/**
	 * Incremented by every displayProducts call, so a response is bound only if no later call
	 * started meanwhile. Example: call A takes generation 1, call B takes 2; when A returns, 1 !=
	 * 2 and its data is dropped.
	 */
	private var loadGeneration = 0

	internal var pagination = Pagination()
	/**
	 * NONE for a fresh load, DOWN or UP for page loads; displayProducts reads it to compute the
	 * offset and bindData reads it to choose how to merge.
	 */
	private var scrollDirection = Pagination.DIRECTION.NONE

	/**
	 * Trimmed search text; an identical new input is ignored, and an empty one reloads the list
	 * without a search parameter.
	 */
	private var currentSearch: String = ""
	internal var currentOrder = BottomSortType.ASCENDING
	internal var currentSort = ProductSort.DATE_UPDATE

	/**
	 * Query pairs built from the stored filters; a list of pairs is used because array keys such
	 * as "search[city][]" repeat once per value.
	 */
	private val filterParams = mutableListOf<Pair<String, String>>()

	/**
	 * When home is already initialized, filters are reset at once, and resetFilters itself calls
	 * onFilterUpdated; otherwise collection of homeInitializedFlow is handed to a closure and kept
	 * in initResetFilterJob.
	 */
	init {
		if (ApplicationInjector.homeInitializedFlow.value) resetFilters()
		else initResetFilterJob = scope.launch {
			ApplicationInjector.homeInitializedFlow.collect(ProductsControllerClosure1x1(this@ProductsController))
		}
		// Applies the current stored filters, which also starts the first load through
		// resetAndDisplay.
		onFilterUpdated(getProductFiltersUseCase())
		scope.launch {
			editionProductFlow.collect(ProductsControllerClosure2x1(this@ProductsController))
		}
		// Each subscription uses shareIn with SharingStarted.Eagerly, so its onEach side effects
		// run from construction for the life of scope even with no subscriber;
		// distinctUntilChanged skips repeated emissions of the same tab.
		MainInjector.bottomTabFlow
			.distinctUntilChanged()
			.onEach {
				// Only leaving Products after a filter change for this open type resets its
				// filters and broadcasts DEFAULT.
				if (it !is BottomItem.Products && filterChanged) {
					resetProductFiltersUseCase(openType)
					ProductInjector.mutableFilterFlow.emit(ProductOpenType.DEFAULT)
				}
			}
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
		ProductInjector.filterFlow
			.onEach {
				// Filter updates for other open types are ignored; a matching one marks
				// filterChanged and rebuilds the parameters, which reloads the list.
				if (it == openType) {
					filterChanged = true
					onFilterUpdated(getProductFiltersUseCase())
				}
			}
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
		// Any bookmark or cart change re-queries both flags for every displayed item.
		ProductInjector.bookmarkOrCartFlow
			.onEach {
				onBookmarkOrCartUpdated()
			}
			.flowOn(uiDispatcher)
			.shareIn(scope, SharingStarted.Eagerly)
	}

	/**
	 * Only refreshJob is cancelled here; the other coroutines end with scope.
	 */
	fun onCleared() {
		refreshJob?.cancel()
	}

	/**
	 * Counter and items start empty until the first load binds data; isProductSpecific is true for
	 * every open type except DEFAULT.
	 */
	override suspend fun computeInitialState() =
		ProductsState(
			title = getTitle(),
			counter = "",
			searchPlaceHolder = getDictionaryLabelUseCase(Dictionary.Labels.quick_search),
			empty = getDictionaryLabelUseCase(Dictionary.Labels.youve_got_no_properties),
			sortLabel = getDictionaryLabelUseCase(Dictionary.Labels.sort),
			items = emptyList(),
			isProductSpecific = openType != ProductOpenType.DEFAULT,
			pagination = pagination.data
		)

	/**
	 * State and event updates are posted to uiDispatcher, while page loads and searches start on
	 * backgroundDispatcher.
	 */
	override fun onInteraction(interaction: ProductsInteraction) {
		when (interaction) {
			Add -> scope.launch(uiDispatcher) {
				sendEvent(ProductsControllerOnInteractionClosure4x1)
			}

			is ToggleBookmark -> {
				// The toggle use case runs synchronously before the UI closure is launched.
				toggleProductBookmarkUseCase(interaction.bloc.id)
				scope.launch(uiDispatcher, block = ProductsControllerOnInteractionClosure6())
			}

			is ToggleCart -> {
				toggleProductCartUseCase(interaction.bloc.id)
				scope.launch(uiDispatcher, block = ProductsControllerOnInteractionClosure7())
			}

			Back -> scope.launch(uiDispatcher) {
				sendEvent(ProductsControllerOnInteractionClosure5x1)
			}

			is Detail -> {
				// HISTORIC_EDIT and LEAD_EDIT store the chosen id, PROGRAM and BOOK_EDIT publish
				// it on the open type's flowId, and every other type navigates to the product
				// detail.
				when (openType) {
					ProductOpenType.HISTORIC_EDIT, ProductOpenType.LEAD_EDIT -> {
						// The product id is stored under openType.field in its string form.
						addFieldUseCase(openType.field, interaction.bloc.id.toString())
						scope.launch(uiDispatcher) {
							sendEvent(ProductsControllerOnInteractionClosure1x1)
						}
					}

					ProductOpenType.PROGRAM, ProductOpenType.BOOK_EDIT -> {
						scope.launch(uiDispatcher) {
							// Emitting and sending happen in one coroutine, so the id is published
							// before the event goes out.
							openType.flowId.emit(interaction.bloc.id)
							sendEvent(ProductsControllerOnInteractionClosure2x1)
						}
					}

					else -> {
						scope.launch(uiDispatcher) {
							sendEvent { ProductsEvent.NavDetail(interaction.bloc.id) }
						}
					}
				}
			}

			is OpenSort -> {
				scope.launch(uiDispatcher) {
					updateState(ProductsControllerOnInteractionClosure16x1(this@ProductsController))
				}
			}

			OnBottomReached -> {
				// A true abort result means no page is requested; the state is updated only when
				// pagination also reports the maximum page refine.
				if (pagination.onBottomReachedAbort()) {
					if (pagination.isMaxPageRefine()) scope.launch(uiDispatcher) {
						updateState(ProductsControllerOnInteractionClosure12x1(this@ProductsController))
					}
					return
				}
				scope.launch(backgroundDispatcher) {
					// The UI closure finishes before scrollDirection is set and the next page is
					// requested, because withContext suspends until it returns.
					withContext(uiDispatcher, ProductsControllerOnInteractionClosure13x1(this@ProductsController))
					scrollDirection = Pagination.DIRECTION.DOWN
					displayProducts()
				}
			}

			OnTopReached -> {
				// Same as the bottom case but loading upward, and an abort changes no state.
				if (pagination.onTopReachedAbort()) {
					return
				}
				scope.launch(backgroundDispatcher) {
					withContext(uiDispatcher, ProductsControllerOnInteractionClosure11x1(this@ProductsController))
					scrollDirection = Pagination.DIRECTION.UP
					displayProducts()
				}
			}

			OnProductSortDismissed -> {
				scope.launch(uiDispatcher) {
					updateState(ProductsControllerOnInteractionClosure17x1)
				}
			}

			is Card -> scope.launch(uiDispatcher) {
				updateState(ProductsControllerOnInteractionClosure10x1(interaction))
			}

			is SortByDateCreation -> {
				// Each sort choice records the key and order, then resetAndDisplay restarts from
				// the first page, since offsets of already loaded pages belong to the old order.
				currentSort = ProductSort.DATE_CREATION
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			is SortByDateUpdate -> {
				currentSort = ProductSort.DATE_UPDATE
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			is SortByPrice -> {
				currentSort = ProductSort.PRICE
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			is SortByRooms -> {
				currentSort = ProductSort.ROOMS
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			is SortByBedRooms -> {
				currentSort = ProductSort.BEDROOMS
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			is SortBySurface -> {
				currentSort = ProductSort.SURFACE
				currentOrder = interaction.sortType
				resetAndDisplay()
			}

			Filter -> scope.launch(uiDispatcher) {
				updateState(ProductsControllerOnInteractionClosure14x1(this@ProductsController))
			}

			FilterDismissed -> scope.launch(uiDispatcher) {
				updateState(ProductsControllerOnInteractionClosure15x1)
			}

			Map -> scope.launch(uiDispatcher) {
				sendEvent(ProductsControllerOnInteractionClosure9x1(this@ProductsController))
			}

			is Search -> {
				// Example: "  1234 " becomes "1234"; if that equals currentSearch nothing happens,
				// otherwise the previous job is cancelled so a quicker next input supersedes it.
				val input = interaction.input.trim().toString()
				if (currentSearch == input) return
				currentSearch = input
				if (currentSearch.isEmpty()) {
					resetAndDisplay()
					return
				}
				refreshJob?.cancel()
				refreshJob = scope.launch(backgroundDispatcher, block = ProductsControllerOnInteractionClosure8(input, this))
			}

			// needReset decides between a full reload from the first page and just sending the
			// scroll-to-top event.
			ScrollToTop -> if (pagination.needReset()) resetAndDisplay()
			else ensureToBeOnTop()

			Refresh -> {
				// Cached product entities are cleared before reloading, so the reload does not
				// reuse them.
				if (!canDoPTR()) return
				DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.PRODUCT)
				resetAndDisplay()
			}
		}
	}

	/**
	 * The sheet data is returned at once, while a closure receiving the same data is launched on
	 * uiDispatcher.
	 */
	internal fun getData(): SheetData {
		val data = SheetData(
			blocsFlow = getSortBlocsFlow()
		)
		scope.launch(uiDispatcher, block = ProductsControllerGetDataClosure(data, this))
		return data
	}

	/**
	 * Builds six sort items, each a MutableStateFlow seeded from the current sort and order,
	 * wrapped in SheetItemFlow with its own collector, and returns them in one bloc under an
	 * uppercased heading.
	 */
	private fun getSortBlocsFlow(): List<SheetBlocFlow> {
		val sortDateAddedFlow = createOrder(
			Dictionary.Labels.created_date,
			ProductSort.DATE_CREATION
		).castOrder()
		val sortDateAdded = SheetItemFlow(sortDateAddedFlow)
		val sortDateEditedFlow = createOrder(
			Dictionary.Labels.updated_date,
			ProductSort.DATE_UPDATE
		).castOrder()
		val sortDateEdited = SheetItemFlow(sortDateEditedFlow)
		val sortPriceFlow = createOrder(
			Dictionary.Labels.price_capitalized,
			ProductSort.PRICE
		).castOrder()
		val sortPrice = SheetItemFlow(sortPriceFlow)
		val sortRoomsFlow = createOrder(
			Dictionary.Labels.rooms_capitalized,
			ProductSort.ROOMS
		).castOrder()
		val sortRooms = SheetItemFlow(sortRoomsFlow)
		val sortBedroomsFlow = createOrder(
			Dictionary.Labels.bedrooms_capitalized,
			ProductSort.BEDROOMS
		).castOrder()
		val sortBedrooms = SheetItemFlow(sortBedroomsFlow)
		val sortSurfaceFlow = createOrder(
			Dictionary.Labels.area,
			ProductSort.SURFACE
		).castOrder()
		val sortSurface = SheetItemFlow(sortSurfaceFlow)
		collect(sortDateAdded)
		collect(sortDateEdited)
		collect(sortPrice)
		collect(sortRooms)
		collect(sortBedrooms)
		collect(sortSurface)
		return listOfNotNull(
			SheetBlocFlow(
				title = getDictionaryLabelUseCase(Dictionary.Labels.sort_by).uppercase(),
				flows = listOfNotNull(
					sortDateAdded,
					sortDateEdited,
					sortPrice,
					sortRooms,
					sortBedrooms,
					sortSurface
				)
			)
		)
	}

	/**
	 * Launches one closure per sheet item on uiDispatcher, receiving the item flow and this
	 * controller.
	 */
	private fun collect(flow: SheetItemFlow) {
		scope.launch(uiDispatcher, block = ProductsControllerCollectClosure(flow, this))
	}

	/**
	 * The item id is the ProductSort ordinal; every item shows currentOrder but only the one
	 * matching currentSort is selected, so with currentSort PRICE only the price item has
	 * isSelected true.
	 */
	private fun createOrder(
		stringRes: Dictionary.LabelEntry,
		orderKey: ProductSort
	) = MutableStateFlow(
		SheetItem.Order(
			id = orderKey.ordinal,
			label = getDictionaryLabelUseCase(stringRes),
			order = currentOrder,
			isSelected = currentSort == orderKey
		)
	)

	/**
	 * Clears and rebuilds all parameters; a null filter leaves no parameters and nbFilters at 0
	 * but still reloads.
	 */
	private fun onFilterUpdated(filter: DbProductFilters?) {
		nbFilters = 0
		filterParams.clear()
		filter?.let { productFilter ->
			if (productFilter.country.isNotNullOrEmpty()) {
				nbFilters++
				filterParams.add("search[country]" to productFilter.country!!)
			}
			// Each deserialized address may give a district, city and region id, and all non-null
			// ids of a level become repeated array parameters. Example: cities 5 and 8 plus region
			// 2 add search[city][]=5, search[city][]=8 and search[region][]=2, and nbFilters grows
			// by one.
			val locationsList = AddressListItem.deserialize(productFilter.location)
			val districtsList = locationsList.map { it.districtId }.filterNotNull()
			var locationFilterUsed = false
			if (districtsList.isNotEmpty()) {
				nbFilters++
				locationFilterUsed = true
				for (districtId in districtsList) {
					filterParams.add("search[district][]" to districtId.toString())
				}
			}
			val citiesList = locationsList.map { it.cityId }.filterNotNull()
			if (citiesList.isNotEmpty()) {
				if (!locationFilterUsed) {
					nbFilters++
					locationFilterUsed = true
				}
				for (cityId in citiesList) {
					filterParams.add("search[city][]" to cityId.toString())
				}
			}

			val regionsList = locationsList.map { it.regionId }.filterNotNull()
			if (regionsList.isNotEmpty()) {
				if (!locationFilterUsed) nbFilters++
				for (regionId in regionsList) {
					filterParams.add("search[region][]" to regionId.toString())
				}
			}

			// JSON list fields each count as one filter when present, whatever the number of
			// values.
			productFilter.groupe.addFilterList("search[group]")
			productFilter.steps.addFilterList("search[step]")
			productFilter.status.addFilterList("search[status]")
			productFilter.categories.addFilterList("search[category]")
			productFilter.propertyTypes.addFilterList("search[type]")
			// Zero means unset for ranges. Example: surfaceMin 50.0 and surfaceMax 0.0 adds only
			// search[area_min]=50.0; both non-zero adds both bounds; each case adds one to
			// nbFilters.
			if (productFilter.surfaceMin != 0.0 && productFilter.surfaceMax != 0.0) {
				nbFilters++
				filterParams.add("search[area_min]" to productFilter.surfaceMin.toString())
				filterParams.add("search[area_max]" to productFilter.surfaceMax.toString())
			} else if (productFilter.surfaceMin != 0.0) {
				nbFilters++
				filterParams.add("search[area_min]" to productFilter.surfaceMin.toString())
			} else if (productFilter.surfaceMax != 0.0) {
				nbFilters++
				filterParams.add("search[area_max]" to productFilter.surfaceMax.toString())
			}
			if (productFilter.surfaceGroundMin != 0.0 && productFilter.surfaceGroundMax != 0.0) {
				nbFilters++
				filterParams.add("search[area_land_min]" to productFilter.surfaceGroundMin.toString())
				filterParams.add("search[area_land_max]" to productFilter.surfaceGroundMax.toString())
			} else if (productFilter.surfaceGroundMin != 0.0) {
				nbFilters++
				filterParams.add("search[area_land_min]" to productFilter.surfaceGroundMin.toString())
			} else if (productFilter.surfaceGroundMax != 0.0) {
				nbFilters++
				filterParams.add("search[area_land_max]" to productFilter.surfaceGroundMax.toString())
			}
			if (productFilter.roomMin != 0.0 && productFilter.roomMax != 0.0) {
				nbFilters++
				filterParams.add("search[room_min]" to productFilter.roomMin.toString())
				filterParams.add("search[room_max]" to productFilter.roomMax.toString())
			} else if (productFilter.roomMin != 0.0) {
				nbFilters++
				filterParams.add("search[room_min]" to productFilter.roomMin.toString())
			} else if (productFilter.roomMax != 0.0) {
				nbFilters++
				filterParams.add("search[room_max]" to productFilter.roomMax.toString())
			}
			if (productFilter.priceMin != 0 && productFilter.priceMax != 0) {
				nbFilters++
				filterParams.add("search[price_min]" to productFilter.priceMin.toString())
				filterParams.add("search[price_max]" to productFilter.priceMax.toString())
			} else if (productFilter.priceMin != 0) {
				nbFilters++
				filterParams.add("search[price_min]" to productFilter.priceMin.toString())
			} else if (productFilter.priceMax != 0) {
				nbFilters++
				filterParams.add("search[price_max]" to productFilter.priceMax.toString())
			}
			// Boolean filters count only when true.
			if (productFilter.priceUnderRequest) {
				nbFilters++
				filterParams.add("search[on_demande_price]" to "${productFilter.priceUnderRequest}")
			}
			if (productFilter.crush) {
				nbFilters++
				filterParams.add("search[tag]" to "1")
			}
			productFilter.mandats.addFilterList("search[agreement_type]")
			if (productFilter.hasAgreementInProgress) {
				nbFilters++
				filterParams.add("search[has_agreement]" to "true")
			}
			// -1 means no choice for these single-id filters.
			if (productFilter.agencies != -1) {
				nbFilters++
				filterParams.add("search[agency]" to "${productFilter.agencies}")
			}
			if (productFilter.company != -1) {
				nbFilters++
				filterParams.add("search[company]" to "${productFilter.company}")
			}
			if (productFilter.brand != -1) {
				nbFilters++
				filterParams.add("search[brand]" to "${productFilter.brand}")
			}
			if (productFilter.network != -1) {
				nbFilters++
				filterParams.add("search[network]" to "${productFilter.network}")
			}
			if (productFilter.users != -1) {
				nbFilters++
				filterParams.add("search[user]" to "${productFilter.users}")
			}
			if (productFilter.bedroomMin != 0.0 && productFilter.bedroomMax != 0.0) {
				nbFilters++
				filterParams.add("search[bedroom_min]" to productFilter.bedroomMin.toString())
				filterParams.add("search[bedroom_max]" to productFilter.bedroomMax.toString())
			} else if (productFilter.bedroomMin != 0.0) {
				nbFilters++
				filterParams.add("search[bedroom_min]" to productFilter.bedroomMin.toString())
			} else if (productFilter.bedroomMax != 0.0) {
				nbFilters++
				filterParams.add("search[bedroom_max]" to productFilter.bedroomMax.toString())
			}
			productFilter.typeOfRooms.addFilterList("search[areas]")
			if (productFilter.floorMin != 0 && productFilter.floorMax != 0) {
				nbFilters++
				filterParams.add("search[floor_min]" to productFilter.floorMin.toString())
				filterParams.add("search[floor_max]" to productFilter.floorMax.toString())
			} else if (productFilter.floorMin != 0) {
				nbFilters++
				filterParams.add("search[floor_min]" to productFilter.floorMin.toString())
			} else if (productFilter.floorMax != 0) {
				nbFilters++
				filterParams.add("search[floor_max]" to productFilter.floorMax.toString())
			}
			productFilter.services.addFilterList("search[service]")
			if (productFilter.availability != -1) {
				nbFilters++
				filterParams.add("search[availability]" to "${productFilter.availability}")
			}
			if (productFilter.residence != -1) {
				nbFilters++
				filterParams.add("search[residence]" to "${productFilter.residence}")
			}
			productFilter.activites.addFilterList("search[activity]")
			productFilter.states.addFilterList("search[condition]")
			productFilter.attributs.addFilterList("search[tag]")
			productFilter.standings.addFilterList("search[standing]")

			// typeOfDate picks which range keys receive dateStart and dateEnd; any value other
			// than -1 counts one filter, though a value outside 1 to 9 adds no parameters.
			if (productFilter.typeOfDate != -1) {
				nbFilters++
				when (productFilter.typeOfDate) {
					1 -> {
						filterParams.add("search[agreement_start_at_min]" to productFilter.dateStart)
						filterParams.add("search[agreement_start_at_max]" to productFilter.dateEnd)
					}

					2 -> {
						filterParams.add("search[agreement_end_at_min]" to productFilter.dateStart)
						filterParams.add("search[agreement_end_at_max]" to productFilter.dateEnd)
					}

					3 -> {
						filterParams.add("search[updated_start]" to productFilter.dateStart)
						filterParams.add("search[updated_end]" to productFilter.dateEnd)
					}

					4 -> {
						filterParams.add("search[created_start]" to productFilter.dateStart)
						filterParams.add("search[created_end]" to productFilter.dateEnd)
					}

					5 -> {
						filterParams.add("search[available_at_min]" to productFilter.dateStart)
						filterParams.add("search[available_at_max]" to productFilter.dateEnd)
					}

					6 -> {
						filterParams.add("search[sold_at_min]" to productFilter.dateStart)
						filterParams.add("search[sold_at_max]" to productFilter.dateEnd)
					}

					7 -> {
						filterParams.add("search[delivered_at_min]" to productFilter.dateStart)
						filterParams.add("search[delivered_at_max]" to productFilter.dateEnd)
					}

					8 -> {
						filterParams.add("search[auction_start_at_min]" to productFilter.dateStart)
						filterParams.add("search[auction_start_at_max]" to productFilter.dateEnd)
					}

					9 -> {
						filterParams.add("search[auction_end_at_min]" to productFilter.dateStart)
						filterParams.add("search[auction_end_at_max]" to productFilter.dateEnd)
					}
				}
			}
		}
		// Every rebuild reloads from the first page so the list matches the new parameters.
		resetAndDisplay()
	}

	/**
	 * Copies each displayed item with fresh cart and bookmark flags from the use cases, then posts
	 * the new list to state on uiDispatcher.
	 */
	private suspend fun onBookmarkOrCartUpdated() {
		state.value.items.map {
			it.copy(
				isCarted = isProductCartedUseCase(it.id),
				isBookmarked = isProductBookmarkedUseCase(it.id)
			)
		}.let {
			withContext(uiDispatcher) {
				updateState(ProductsControllerOnBookmarkOrCartUpdatedClosure2x1(it))
			}
		}
	}

	/**
	 * PREFILTERED keeps its stored filters; any other type clears them and reapplies the result,
	 * which also reloads.
	 */
	internal fun resetFilters() {
		if (openType == ProductOpenType.PREFILTERED) return
		resetProductFiltersUseCase(openType)
		onFilterUpdated(getProductFiltersUseCase())
	}

	/**
	 * The string holds a JSON array of ints. Example: "[3,7]" with "search[step]" adds
	 * search[step][]=3 and search[step][]=7 and one filter; null or empty adds nothing, and text
	 * that is not an int array makes decodeFromString throw.
	 */
	private fun String?.addFilterList(fieldName: String) {
		if (this.isNotNullOrEmpty()) {
			nbFilters++
			for (item in Json.decodeFromString(ListSerializer(Int.serializer()), this!!)) {
				filterParams.add("$fieldName[]" to item.toString())
			}
		}
	}

	/**
	 * Builds the request: offset is page times 100, so page 3 gives offset 300 with limit 100,
	 * then the sort order, the filters and the search term. A numeric search goes to search[id],
	 * any other to search[keyword].
	 */
	internal suspend fun displayProducts() {
		val params = mutableListOf<Pair<String, String>>()
		params.add("offset" to (pagination.getPage(scrollDirection) * 100).toString())
		params.add("limit" to "100")
		params.add("order[]" to getSortOrder())
		if (filterParams.isNotEmpty()) {
			params.addAll(filterParams)
		}
		if (currentSearch.isNotNullOrEmpty()) {
			if (currentSearch.isNumeric()) params.add("search[id]" to currentSearch)
			else params.add("search[keyword]" to currentSearch)
		}

		// The same parameters are copied into the shared ProductInjector.mapParams, replacing the
		// previous set.
		ProductInjector.mapParams.clear()
		ProductInjector.mapParams.addAll(params)

		val generation = ++loadGeneration
		val response = DataInjector.Manager.productManager.getProducts(params.toList())
		// Binding only the newest generation keeps an older overlapping request from overwriting
		// newer results.
		if (generation == loadGeneration) response.bindData()
	}

	private fun ensureToBeOnTop() {
		scope.launch(uiDispatcher) {
			sendEvent(ProductsControllerEnsureToBeOnTopClosure1x1)
		}
	}

	/**
	 * Cancels the previous job and starts a new one that, if still active, launches the UI closure
	 * and then refreshNewList.
	 */
	internal fun resetAndDisplay() {
		refreshJob?.cancel()
		refreshJob = scope.launch(backgroundDispatcher) {
			if (isActive) {
				scope.launch(uiDispatcher, block = ProductsControllerResetAndDisplayClosure1x1(this@ProductsController))
			} else return@launch
			// refreshNewList launches its load in scope rather than in this job, so cancelling
			// refreshJob later does not stop that load; loadGeneration drops its result if it is
			// superseded.
			refreshNewList()
		}
	}

	/**
	 * The response is cast to DataListEntity, so another DataEntity type throws
	 * ClassCastException; items with id -1 are dropped before building.
	 */
	private suspend fun DataEntity.bindData() {
		val response = (this as DataListEntity)
		val newList = ProductInjector.buildProductItemList(response.list.filter { it.id != -1 })
		when (scrollDirection) {
			Pagination.DIRECTION.NONE -> {
				// Integer division sets the page count: 250 items gives setData(2).
				nbProducts = response.totalItems.toInt()
				pagination.setData(nbProducts / 100)
				withContext(uiDispatcher) {
					updateState(ProductsControllerBindDataClosure2x1(this@ProductsController, newList))
				}
				ensureToBeOnTop()
			}

			Pagination.DIRECTION.DOWN -> {
				// Keeps at most the last 100 real items (ids -1 and -2 excluded) and appends the
				// new page, so the list holds at most 200 after a downward load.
				val list =
					state.value.items.filter { item -> item.id != -1 && item.id != -2 }
						.takeLast(100)
						.plus(newList)
				withContext(uiDispatcher) {
					updateState(ProductsControllerBindDataClosure3x1(list, this@ProductsController))
				}
				pagination.resetPageInProgress()
			}

			Pagination.DIRECTION.UP -> {
				// Prepends the new page and keeps only the first 100 existing real items,
				// mirroring the downward case.
				val list =
					newList.plus(
						state.value.items.filter { item -> item.id != -1 && item.id != -2 }.take(100)
					)
				withContext(uiDispatcher) {
					updateState(ProductsControllerBindDataClosure4x1(list, this@ProductsController))
				}
				pagination.resetPageInProgress()
			}
		}
	}

	/**
	 * Pagination and direction are reset before the load is launched, because displayProducts
	 * reads both to compute the offset.
	 */
	internal fun refreshNewList() {
		pagination.resetData()
		scrollDirection = Pagination.DIRECTION.NONE
		scope.launch(uiDispatcher) {
			displayProducts()
		}
	}

	/**
	 * The three open types that pick a product use the link label; every other type uses the
	 * capitalized properties label.
	 */
	private fun getTitle(): String {
		return when (openType) {
			ProductOpenType.PROGRAM,
			ProductOpenType.HISTORIC_EDIT,
			ProductOpenType.LEAD_EDIT -> getDictionaryLabelUseCase(Dictionary.Labels.link_to_property)

			else -> getDictionaryLabelUseCase(Dictionary.Labels.properties).capitalizeFirstLetter()
		}
	}

	/**
	 * Joins the sort key and the direction suffix: PRICE with DESCENDING gives "price_desc".
	 */
	private fun getSortOrder(): String {
		val sort = when (currentSort) {
			ProductSort.DATE_CREATION -> "created_date"
			ProductSort.DATE_UPDATE -> "updated_date"
			ProductSort.PRICE -> "price"
			ProductSort.ROOMS -> "rooms"
			ProductSort.BEDROOMS -> "bedrooms"
			ProductSort.SURFACE -> "area"
		}
		val order = when (currentOrder) {
			BottomSortType.ASCENDING -> "_asc"
			BottomSortType.DESCENDING -> "_desc"
		}
		return sort + order
	}

	companion object {
		private const val MIN_CHAR_AUTOCOMPLETE = 3
		private const val DELAY = 1000L

		/**
		 * A shared flow with no replay, so a value emitted before the init collector subscribes is
		 * not seen; editionProductFlow is its read-only view collected in init.
		 */
		val mutableEditionProductFlow =
			MutableSharedFlow<Boolean>()
		private val editionProductFlow = mutableEditionProductFlow.asSharedFlow()
	}
}
