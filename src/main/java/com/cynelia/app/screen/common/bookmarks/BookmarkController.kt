/*
 * A controller for a bookmarks screen that turns the user's bookmarked products into display items
 * and reacts to taps on them. The init block eagerly collects two flows, one of bookmarked
 * products and one of cart changes, within the controller's scope. onProductBookmarked stores the
 * bookmarked products in bookmarkList, the one piece of shared state, and then calls refresh.
 * refresh builds a ProductItem for each product on backgroundDispatcher and hands the results to
 * uiDispatcher. onInteraction sends navigation events, calls the toggle use cases directly, and
 * clears all bookmarks only after the user confirms an alert.
 */
package com.cynelia.app.screen.common.bookmarks

import com.cynelia.app.SharedCommon
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.manager.local.ProductLocal
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.db.DbProduct
import com.cynelia.app.db.GetLabelsByProperty
import com.cynelia.app.models.common.DialogGeneric
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.alert.DisplayAlertUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowAllProductsBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.RemoveAllProductsBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetFlowProductCartedUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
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
 * All dependencies are constructor parameters so they can be replaced, and the secondary
 * constructor supplies default instances.
 */
class BookmarkController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val getFlowAllProductsBookmarkedUseCase: GetFlowAllProductsBookmarkedUseCase,
    private val getFlowProductCartedUseCase: GetFlowProductCartedUseCase,
    getCurrentLanguageUseCase: GetCurrentLanguageUseCase,
    private val toggleProductBookmarkUseCase: ToggleProductBookmarkUseCase,
    private val toggleProductCartUseCase: ToggleProductCartUseCase,
    private val removeAllProductsBookmarkedUseCase: RemoveAllProductsBookmarkedUseCase,
    private val isProductCartedUseCase: IsProductCartedUseCase,
    private val isProductBookmarkedUseCase: IsProductBookmarkedUseCase,
    private val displayAlertUseCase: DisplayAlertUseCase,
) :
    Controller<BookmarkState, BookmarkEvent, BookmarkInteraction>(scope) {

    /**
     * Builds every use case with its no-argument constructor, for callers that only have a scope.
     */
    constructor(
        scope: CoroutineScope
    ) : this(
        scope,
        GetDictionaryLabelUseCase(),
        GetFlowAllProductsBookmarkedUseCase(),
        GetFlowProductCartedUseCase(),
        GetCurrentLanguageUseCase(),
        ToggleProductBookmarkUseCase(),
        ToggleProductCartUseCase(),
        RemoveAllProductsBookmarkedUseCase(),
        IsProductCartedUseCase(),
        IsProductBookmarkedUseCase(),
        DisplayAlertUseCase()
    )

    /**
     * Read once at construction and uppercased, so the titles and prices built later by
     * createBookmarkBloc keep this language for the controller's whole lifetime.
     */
    private val language = getCurrentLanguageUseCase().uppercase()
    /**
     * Holds the latest bookmarked products and is read by getCartedList and deleteAllEnabled; it
     * starts empty, so delete-all stays disabled until the first bookmark emission arrives.
     */
    var bookmarkList = listOf<Product>()

    /**
     * Holds the refresh in progress so that a newer refresh can cancel it.
     */
    private var refreshJob: Job? = null
    init {
        // Refresh whenever the bookmarked or carted products change
        scope.launch(backgroundDispatcher) {
            // With SharingStarted.Eagerly, collection starts at once and lasts as long as scope;
            // the returned SharedFlow is not kept, so the work happens only through the onEach
            // closure, and replay 0 keeps no value.
            getFlowAllProductsBookmarkedUseCase().onEach(
                BookmarkControllerClosure1x1(this@BookmarkController)
            ).flowOn(backgroundDispatcher).shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )
            // The same setup for cart changes, so that cart state shown on bookmarked items can be
            // rebuilt.
            getFlowProductCartedUseCase().onEach(
                BookmarkControllerClosure1x2(this@BookmarkController)
            ).flowOn(backgroundDispatcher).shareIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                replay = 0
            )
        }
    }

    /**
     * Only labels come from the dictionary; the counter is empty, the action is disabled and the
     * list is empty until the first refresh completes.
     */
    override suspend fun computeInitialState(): BookmarkState {

        val title = getDictionaryLabelUseCase(Dictionary.Labels.my_bookmarks)
        val delete = getDictionaryLabelUseCase(Dictionary.Labels.delete_all)
        val send = getDictionaryLabelUseCase(Dictionary.Labels.send)
        return BookmarkState(
            infoLabel = title,
            counter = "",
            actionLabel = delete,
            actionEnabled = false,
            sendLabel = send,
            products = listOf(),
        )
    }

    private fun refresh(
        counter: Int = 0,
        actionEnabled: Boolean? = null,
    ) {
        // Cancels the previous refresh before starting a new one, so that a build started for an
        // older bookmarkList does not continue alongside the newer one.
        refreshJob?.cancel()

        refreshJob = scope.launch(backgroundDispatcher) {
            // Returns early when the job was cancelled before it began running.
            if (!isActive) return@launch
            // Reads bookmarkList at this moment, so a list replaced afterwards is picked up by the
            // next refresh.
            val blocList = getCartedList()
            // Switches to uiDispatcher with the item count, whether any item exists and the items
            // themselves; for example, three bookmarks give 3, true and three ProductItems.
            withContext(
                uiDispatcher,
                BookmarkControllerRefreshClosure1x1(this@BookmarkController, blocList.size, blocList.isNotEmpty(), blocList)
            )
        }
    }

    /**
     * An empty list gives an empty bookmarkList, a count of 0 and a false delete-all flag.
     */
    internal fun onProductBookmarked(list: List<DbProduct>) {
        bookmarkList = list.map { ProductLocal.toProduct(it) }
        refresh(bookmarkList.count(), deleteAllEnabled())
    }

    /**
     * A cart change keeps the current bookmark list; the items are rebuilt to pick up new cart
     * states, and the count and flag are taken from the rebuilt list.
     */
    internal fun onProductBookmarked(value: Long) {
        refresh()
    }

    /**
     * ToggleCart and TrashBookmark call their use cases on the calling thread and change no state
     * here, while the other branches launch on uiDispatcher.
     */
    override fun onInteraction(interaction: BookmarkInteraction) {

        when (interaction) {
            is BookmarkInteraction.Back -> scope.launch(uiDispatcher) {
                sendEvent(BookmarkControllerOnInteractionClosure1x1)
            }
            BookmarkInteraction.DeleteAll -> {
                // With no bookmarks, delete-all does nothing and no alert is shown.
                if (!deleteAllEnabled())
                    return
                scope.launch(uiDispatcher) {
                    // The listener from interactionDialog clears all bookmarks only when the user
                    // validates.
                    displayAlertUseCase(
                        "Realty App",
                        "Souhaitez-vous vraiment supprimer tout le contenu",
                        "Valider",
                        "Annuler",
                        interactionDialog()
                    )
                }
            }
            BookmarkInteraction.Send -> {
                scope.launch(uiDispatcher) {
                    sendEvent(
                        BookmarkControllerOnInteractionClosure3x1(
                            this@BookmarkController,
                        )
                    )
                }
            }
            is BookmarkInteraction.GotoDetails -> scope.launch(uiDispatcher) {
                sendEvent(
                    BookmarkControllerOnInteractionClosure2x1(
                        interaction,
                    )
                )
            }

            is BookmarkInteraction.ToggleCart -> toggleProductCartUseCase(interaction.bloc.id)
            is BookmarkInteraction.TrashBookmark -> toggleProductBookmarkUseCase(interaction.bloc.id)

        }
    }

    private fun interactionDialog(): DialogGeneric.DialogGenericListener {
        return object : DialogGeneric.DialogGenericListener {
            override fun valid() {
                removeAllProductsBookmarkedUseCase()
            }

            /**
             * Cancelling leaves every bookmark in place.
             */
            override fun cancel() {
            }
        }
    }

    /**
     * True exactly when at least one bookmark is loaded.
     */
    private fun deleteAllEnabled(): Boolean {
        return bookmarkList.isNotEmpty()
    }

    /**
     * Maps the products in list order and suspends for each one's lookups, so the items come out
     * in the same order as bookmarkList.
     */
    private suspend fun getCartedList(): List<ProductItem> {
        return bookmarkList
            .map { product ->
                createBookmarkBloc(product)
            }
    }

    /**
     * Builds one display item per product and asks the use cases for its bookmark and cart state,
     * so a cart change is reflected once the item is rebuilt.
     */
    internal suspend fun createBookmarkBloc(product: Product): ProductItem {
        val pictures = ProductInjector.getPictureList(product)
        val id = product.id
        // Uses the first picture, or an empty string when the product has none.
        val mainUrl = if (pictures.isEmpty()) "" else pictures[0]
        val title = ProductInjector.getTitle(product, language)
        val place = ProductInjector.getReference(product)
        val surface = ProductInjector.getFeatures(product, 2)
        // A null stepId, or an id that matches no entry, gives an empty string.
        val step = product.stepId?.let { getLabel(SharedCommon.Lists.listProductSteps, it) } ?: ""
        val price = ProductInjector.getPrice(product, language)
        val isBookmarked = isProductBookmarkedUseCase(product.id)
        val isCarted = isProductCartedUseCase(product.id)
        val latitude = ProductInjector.getLatitude(product)
        val longitude = ProductInjector.getLongitude(product)
        val new = product.isPublic()
        return ProductItem(
            id = id,
            pictureUrl = mainUrl,
            title = title,
            ref = place,
            features = surface,
            saleInProgress = step,
            price = price,
            isCarted = isCarted,
            isBookmarked = isBookmarked,
            latitude = latitude,
            longitude = longitude,
            isPublic = new
        )
    }

    // An id of -1 selects the first label of the list
    private fun getLabel(list: List<GetLabelsByProperty>, id: Int): String {
        // Calling first() on an empty list throws NoSuchElementException.
        if (id == -1) {
            return list.first().name
        }
        // A linear scan in which the first matching id wins, so later duplicates are ignored.
        for (property in list) {
            if (property.id == id) {
                return property.name
            }
        }
        return ""
    }
}
