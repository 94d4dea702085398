/*
 * Coordinates the product edition screen. It loads the product once, hands it to ten tab
 * controllers through ProductEditionInterface, and on save threads a single Product through every
 * displayed tab's saveProduct before storing and posting it. State holds the offered tabs and the
 * selection, and the screen is left through the Back event. All tab controllers share this
 * controller's scope, so their coroutines run and end with it.
 */
package com.cynelia.app.screen.main.products.edition

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.datas.model.entity.EntityNameSpace
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.product.detail.edition.ProductEditionTabItem
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.screen.main.products.ProductsController
import com.cynelia.app.screen.main.products.edition.additional.ProductAdditionalsEditionController
import com.cynelia.app.screen.main.products.edition.comment.ProductCommentEditionController
import com.cynelia.app.screen.main.products.edition.general.ProductGeneralEditionController
import com.cynelia.app.screen.main.products.edition.information.ProductInformationEditionController
import com.cynelia.app.screen.main.products.edition.media.ProductMediaEditionController
import com.cynelia.app.screen.main.products.edition.photo.ProductPhotoEditionController
import com.cynelia.app.screen.main.products.edition.proximity.ProductProximityEditionController
import com.cynelia.app.screen.main.products.edition.service.ProductServiceEditionController
import com.cynelia.app.screen.main.products.edition.surface.ProductSurfaceEditionController
import com.cynelia.app.screen.main.products.edition.tag.ProductTagEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Creates (productId -1) or edits a product across its tabs. Each tab controller edits its own
 * part; saving folds every displayed tab into one product and posts it to the backend.
 */
class ProductEditionController(
    scope: CoroutineScope,
    val productId: Int = -1,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
    private val displayToastUseCase: DisplayToastUseCase = DisplayToastUseCase(),
    private val saveProductUseCase: SaveProductUseCase = SaveProductUseCase(),
) : Controller<ProductEditionState, ProductEditionEvent, ProductEditionInteraction>(scope) {

    /**
     * Any id other than -1 counts as an edit, even when no stored product exists for it; in that
     * case a blank Product(id = -1) is edited while isEdition stays true.
     */
    private val isEdition = productId != -1

    /**
     * The product being edited: the stored one, or a blank one for a creation.
     */
    private var product: Product = GetProductNullableByIdUseCase()(productId.takeIf { isEdition }) ?: Product(id = -1)

    /**
     * These fields are public, so the tab controllers can be reached from outside this class.
     */
    val controllerGeneral = ProductGeneralEditionController(scope)
    val controllerTag = ProductTagEditionController(scope)
    val controllerInfo = ProductInformationEditionController(scope)
    val controllerSurface = ProductSurfaceEditionController(scope)
    val controllerService = ProductServiceEditionController(scope)
    val controllerProximity = ProductProximityEditionController(scope)
    val controllerComment = ProductCommentEditionController(scope)
    /**
     * Photo, media and additional are the only tabs whose construction depends on creation versus
     * edit.
     */
    val controllerPhoto = ProductPhotoEditionController(scope, isEdition)
    val controllerMedia = ProductMediaEditionController(scope, isEdition)
    val controllerAdditional = ProductAdditionalsEditionController(scope, isEdition)

    /**
     * Tab order; each tab is offered only when its controller says it can be displayed.
     */
    private val tabs: List<Pair<ProductEditionInterface, ProductEditionTabItem>> = listOf(
        controllerGeneral to ProductEditionTabItem.General(getDictionaryLabelUseCase(Dictionary.Labels.general)),
        controllerPhoto to ProductEditionTabItem.Photo(getDictionaryLabelUseCase(Dictionary.Labels.photos)),
        controllerMedia to ProductEditionTabItem.Media(getDictionaryLabelUseCase(Dictionary.Labels.media_link)),
        controllerTag to ProductEditionTabItem.Tag(getDictionaryLabelUseCase(Dictionary.Labels.tags)),
        controllerInfo to ProductEditionTabItem.Information(getDictionaryLabelUseCase(Dictionary.Labels.details)),
        controllerSurface to ProductEditionTabItem.Surface(getDictionaryLabelUseCase(Dictionary.Labels.areas)),
        controllerService to ProductEditionTabItem.Service(getDictionaryLabelUseCase(Dictionary.Labels.services)),
        controllerProximity to ProductEditionTabItem.Proximity(getDictionaryLabelUseCase(Dictionary.Labels.proximity)),
        controllerComment to ProductEditionTabItem.Comment(getDictionaryLabelUseCase(Dictionary.Labels.comments)),
        controllerAdditional to ProductEditionTabItem.Additional(getDictionaryLabelUseCase(Dictionary.Labels.documents)),
    )

    /**
     * Must stay below tabs and product, because property initializers and init blocks run in
     * textual order.
     */
    init {
        // Every tab loads the product here once, whether or not it will be displayed.
        tabs.forEach { (controller, _) -> controller.onProductUpdated(product) }
        // Photos, medias and documents are saved by their own screens; their tabs follow the
        // stored product.
        scope.launch {
            // This collector lives as long as scope and only follows emissions whose id matches
            // product.id; for a creation that id is still -1.
            ProductInjector.editionFlow.collect { updated ->
                if (updated.id == product.id) {
                    // Replacing product means the next save folds the tabs into this updated copy,
                    // keeping what the other screens stored.
                    product = updated
                    // Only these three tabs reload, so the form tabs keep the user's unsaved
                    // input.
                    listOf(controllerPhoto, controllerMedia, controllerAdditional).forEach { it.onProductUpdated(updated) }
                }
            }
        }
    }

    /**
     * listTabItem keeps the order of tabs, and selectedTabItem defaults to its first entry, which
     * is General because that tab is always displayed.
     */
    override suspend fun computeInitialState(): ProductEditionState = ProductEditionState(
        saveLabel = getDictionaryLabelUseCase(Dictionary.Labels.save),
        listTabItem = tabs.filter { it.first.tabCanBeDisplayed() }.map { it.second },
    )

    /**
     * Every branch either launches a coroutine or delegates, so onInteraction returns at once and
     * all state changes run on the UI dispatcher.
     */
    override fun onInteraction(interaction: ProductEditionInteraction) {
        when (interaction) {
            ProductEditionInteraction.OnBack -> doBack()
            ProductEditionInteraction.OnSave -> scope.launch(uiDispatcher) { save() }
            // Each tab action passes its own update through updateState on the UI dispatcher.
            ProductEditionInteraction.OnTabGeneral -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure3x1) }
            ProductEditionInteraction.OnTabTag -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure4x1) }
            ProductEditionInteraction.OnTabInformation -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure5x1) }
            ProductEditionInteraction.OnTabSurface -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure6x1) }
            ProductEditionInteraction.OnTabServices -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure7x1) }
            ProductEditionInteraction.OnTabProximity -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure8x1) }
            ProductEditionInteraction.OnTabComment -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure9x1) }
            ProductEditionInteraction.OnTabMedia -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure10x1) }
            ProductEditionInteraction.OnTabAdditional -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure11x1) }
            ProductEditionInteraction.OnTabPhoto -> scope.launch(uiDispatcher) { updateState(ProductEditionControllerOnInteractionClosure12x1) }
        }
    }

    /**
     * Folds every displayed tab into the product and posts it (POST /api/properties for a new
     * product, /api/properties/{id} otherwise). On success the returned product is stored and the
     * screen closes; on error a toast is shown and the screen stays.
     */
    private suspend fun save() {
        updateState(ProductEditionControllerOnInteractionClosure2x1)
        // The product passes through the displayed tabs in list order. Each tab returns a copy
        // with its own part written, for example General first writes the reference, address and
        // prices, and Photo then receives that result. Hidden tabs leave their fields as loaded.
        val edited = tabs.map { it.first }.filter { it.tabCanBeDisplayed() }
            .fold(product) { current, controller -> controller.saveProduct(current) }
        // The same storage is used below to drop the draft record after a creation.
        val storage = Injector.Storage.userStorage.provideProductLocalStorage()
        val result = withContext(backgroundDispatcher) {
            // The posted body reads the price, agreement, tags and visit stored for the product id.
            storage.saveProduct(edited)
            DataInjector.Manager.productManager.addOrUpdateProduct(edited)
        }
        // On error the method returns before any cleanup, so product and the tab forms keep their
        // state and a new save starts from the same data.
        val error = result.error
        if (error != null) {
            updateState(ProductEditionControllerOnInteractionClosure2x4)
            displayToastUseCase(error, ToastGenericType.ERROR)
            return
        }
        // This deletes the records stored under product.id, which is still -1 at this point,
        // before product is replaced.
        if (!isEdition) storage.deleteAllProductById(listOf(product.id))
        // From here on, product is the record returned by the manager.
        product = (result as DataOneEntity).entity as Product
        saveProductUseCase(product)
        // Clears the cached product responses so that lists fetch again instead of showing the
        // previous version.
        DataInjector.Storage.cacheClient.clearCacheByEntity(EntityNameSpace.PRODUCT)
        ProductsController.mutableEditionProductFlow.emit(true)
        updateState(ProductEditionControllerOnInteractionClosure2x3)
        // The screen closes only after storage, cache and the edition signal are done.
        doBack()
    }

    private fun doBack() {
        // Launched rather than sent directly, so callers that are not suspending, such as
        // onInteraction, can use it.
        scope.launch(uiDispatcher) { sendEvent(ProductEditionControllerDoBackClosure2) }
    }

    /**
     * Implemented by each tab controller: whether its tab is offered, how it loads the product and
     * how it writes its part back into the product being saved.
     */
    interface ProductEditionInterface {
        /**
         * Read once for the tab list and again on each save, so a tab hidden at save time is also
         * skipped when folding.
         */
        fun tabCanBeDisplayed(): Boolean
        /**
         * Tabs may receive null; the general tab ignores it and keeps its previous product.
         */
        fun onProductUpdated(productUpdated: Product?)
        /**
         * Receives the product as folded so far and returns it with this tab's fields written;
         * returning anything not built from it would drop what earlier tabs wrote.
         */
        fun saveProduct(saveProduct: Product): Product
    }
}
