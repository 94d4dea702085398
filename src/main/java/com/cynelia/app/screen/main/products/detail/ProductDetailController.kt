/*
 * Drives a product detail screen: it loads one product by id, hands it to seven per-tab
 * controllers and builds the bottom action sheet. Construction marks the product as visited,
 * starts forwarding products from the shared edit flow to every tab controller, and launches a
 * coroutine that runs a UI-thread closure, waits 500 ms, then fetches the product and binds it.
 * bindData sets the lateinit product, notifies the tabs and then clears loading, so anything
 * reading product must run after a successful bind. Interactions, sheet item collection and events
 * are each launched as closure objects on the UI dispatcher.
 */
package com.cynelia.app.screen.main.products.detail

import com.cynelia.app.Injector
import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castInfo
import com.cynelia.app.models.general.bottomAction.ProductDetail
import com.cynelia.app.models.product.detail.ProductDetailTabItem
import com.cynelia.app.models.share.ShareType
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.screen.main.products.detail.contract.ProductContractController
import com.cynelia.app.screen.main.products.detail.document.ProductDocumentController
import com.cynelia.app.screen.main.products.detail.extranet.ProductExtranetController
import com.cynelia.app.screen.main.products.detail.general.ProductGeneralController
import com.cynelia.app.screen.main.products.detail.historic.ProductHistoricController
import com.cynelia.app.screen.main.products.detail.referral.ProductReferralController
import com.cynelia.app.screen.main.products.detail.transfer.ProductTransferController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import com.cynelia.app.useCases.product.media.UploadPhotoUseCase
import com.cynelia.app.useCases.product.visited.UpdateProductVisitedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * productId defaults to -1 and is passed to EntityController as well; the two use cases are
 * primary-constructor parameters so other instances can be supplied in place of the defaults.
 */
class ProductDetailController(
    scope: CoroutineScope,
    val productId: Int = -1,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    private val displayToastUseCase: DisplayToastUseCase,
) : EntityController<ProductDetailState, ProductDetailEvent, ProductDetailInteraction>(scope, productId) {

    /**
     * Convenience constructor that needs only the scope and id and builds fresh default use cases.
     */
    constructor(scope: CoroutineScope, productId: Int) : this(
        scope = scope,
        productId = productId,
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        displayToastUseCase = DisplayToastUseCase(),
    )

    /**
     * Assigned only in bindData after a load without error; if the load returns an error it stays
     * uninitialized, and reading it throws UninitializedPropertyAccessException.
     */
    internal lateinit var product: Product
    /**
     * Evaluated once when the controller is built; the WhatsApp sheet item takes its enabled flag
     * and its "requires application" sub-label from this value and does not re-check it later.
     */
    internal val isWhatsAppInstalled = Injector.Platform.openManager.canOpen(ShareType.WHATSAPP)

    internal val uploadPhotoUseCase = UploadPhotoUseCase()

    val productGeneralController = ProductGeneralController(scope)
    val productHistoricController = ProductHistoricController(scope)
    val productDocumentController = ProductDocumentController(scope)
    val productTransferController = ProductTransferController(scope)
    val productContractController = ProductContractController(scope)
    val productReferralController = ProductReferralController(scope)
    val productExtranetController = ProductExtranetController(scope)

    /**
     * Every tab controller must implement ProductDetailInterface; both bindData and the edit flow
     * notify them in this list order.
     */
    private val listController: List<ProductDetailInterface> = listOf(
        productGeneralController,
        productHistoricController,
        productDocumentController,
        productTransferController,
        productContractController,
        productReferralController,
        productExtranetController
    )

    init {
        // Runs synchronously during construction, before the product has been fetched.
        UpdateProductVisitedUseCase()(id = productId)

        // The shared flow returned by shareIn is discarded; only the onEach side effect matters.
        // Eagerly starts collecting at once in scope, so edits are forwarded for as long as that
        // scope lives, and flowOn runs the forwarding on Dispatchers.Default.
        ProductInjector.editionFlow.onEach { updatedProduct ->
            listController.forEach { controller: ProductDetailInterface ->
                controller.onProductUpdated(updatedProduct)
            }
        }.flowOn(Dispatchers.Default).shareIn(scope = scope, started = SharingStarted.Eagerly)

        // Order here: switch to the UI dispatcher for the closure, return to the background
        // dispatcher, wait 500 ms, then fetch and bind.
        scope.launch(backgroundDispatcher) {
            withContext(uiDispatcher, ProductDetailControllerClosure2x1(this@ProductDetailController))
            delay(500)
            bindData(DataInjector.Manager.productManager.getProduct(productId = productId))
        }
    }

    /**
     * Builds seven tabs whose labels come from the dictionary; the second state argument is
     * listTab.first(), so the General tab's place at the head of this list decides it, and the
     * fourth argument starts as true.
     */
    override suspend fun computeInitialState(): ProductDetailState {
        val listTab = listOf(
            ProductDetailTabItem.General(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.general)),
            ProductDetailTabItem.Historical(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.history)),
            ProductDetailTabItem.Document(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.document)),
            ProductDetailTabItem.Transfer(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.exchange)),
            ProductDetailTabItem.Contract(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.contract)),
            ProductDetailTabItem.Referral(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.referral)),
            ProductDetailTabItem.Extranet(getDictionaryLabelUseCase(labelKey = Dictionary.Labels.extranet)),
        )
        return ProductDetailState(
            null,
            listTab.first(),
            listTab,
            true,
        )
    }

    /**
     * Returns immediately; the interaction is handled later in a coroutine on the UI dispatcher.
     */
    override fun onInteraction(interaction: ProductDetailInteraction) {
        scope.launch(uiDispatcher, block = ProductDetailControllerOnInteractionClosure(interaction, this))
    }

    /**
     * Creates eight items, each a MutableStateFlow wrapped in SheetItemFlow, starts a collector
     * per item, groups them into five blocs and launches a closure with the result before
     * returning it. Each call makes new flows and launches nine coroutines, so calling it again
     * adds new collectors and leaves the earlier ones running. Print is always disabled with an
     * "available soon" sub-label.
     */
    internal fun getSheetAction(): SheetData {

        // EDIT
        val itemEdit: SheetItemFlow = ProductDetail.UPDATE.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.update),
                iconLeft = IconConfig(IconSet.EDIT, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // PHOTO
        val itemPhoto: SheetItemFlow = ProductDetail.TAKE_A_PHOTO.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.take_a_photo),
                iconLeft = IconConfig(IconSet.PHOTO, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // GALLERY
        val itemGallery: SheetItemFlow = ProductDetail.ADD_FROM_GALLERY.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.access_the_gallery),
                iconLeft = IconConfig(IconSet.GALLERY, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // CREATE REQ
        val itemReq: SheetItemFlow = ProductDetail.CREATE_REQUEST.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.create_a_request),
                iconLeft = IconConfig(IconSet.REQUEST, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // CREATE RDV
        val itemRrdv: SheetItemFlow = ProductDetail.CREATE_RDV.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.create_an_appointment),
                iconLeft = IconConfig(IconSet.CALENDAR, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // SEND MAIL
        val itemMail: SheetItemFlow = ProductDetail.SEND_MAIL.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.send_by_email),
                iconLeft = IconConfig(IconSet.MAIL, color = ColorSet.Label.SECONDARY),
            )
        ).castInfo().let { SheetItemFlow(it) }

        // SEND WHATSAPP
        val itemWhatsApp: SheetItemFlow = ProductDetail.SEND_WHATSAPP.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.send_by_whatsapp),
                subValue = if (!isWhatsAppInstalled) getDictionaryLabelUseCase(labelKey = Dictionary.Labels.requires_application) else null,
                iconLeft = IconConfig(IconSet.WHATSAPP, color = ColorSet.Label.SECONDARY),
                enabled = isWhatsAppInstalled,
            )
        ).castInfo().let { SheetItemFlow(it) }

        // PRINT
        val itemPrint: SheetItemFlow = ProductDetail.PRINT.createInfo(
            InformationData(
                label = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.print),
                subValue = getDictionaryLabelUseCase(labelKey = Dictionary.Labels.available_soon),
                iconLeft = IconConfig(IconSet.PRINT, color = ColorSet.Label.SECONDARY),
                enabled = false,
            )
        ).castInfo().let { SheetItemFlow(it) }

        // Every item gets its own collector coroutine before sheetData is built and returned.
        listOf(
            itemEdit,
            itemPhoto,
            itemGallery,
            itemReq,
            itemRrdv,
            itemMail,
            itemWhatsApp,
            itemPrint
        ).forEach { item -> collect(item = item) }

        // All items passed here are non-null, so listOfNotNull keeps them all: edit alone; photo
        // and gallery; request and appointment; mail and WhatsApp; print alone.
        val sheetData = SheetData(
            blocsFlow = listOfNotNull(
                SheetBlocFlow(flows = listOfNotNull(itemEdit)),
                SheetBlocFlow(flows = listOfNotNull(itemPhoto, itemGallery)),
                SheetBlocFlow(flows = listOfNotNull(itemReq, itemRrdv)),
                SheetBlocFlow(flows = listOfNotNull(itemMail, itemWhatsApp)),
                SheetBlocFlow(flows = listOfNotNull(itemPrint)),
            )
        )
        // Launched rather than awaited, so the caller gets sheetData before this closure runs.
        scope.launch(uiDispatcher, block = ProductDetailControllerGetSheetActionClosure(sheetData, this))
        return sheetData
    }

    /**
     * Each call launches one coroutine on the UI dispatcher for the given item.
     */
    private fun collect(item: SheetItemFlow) {
        scope.launch(uiDispatcher, block = ProductDetailControllerCollectClosure(item, this))
    }

    /**
     * The enum constant's ordinal becomes the item's id, so reordering the ProductDetail entries
     * changes the ids of existing sheet items.
     */
    private fun ProductDetail.createInfo(data: InformationData): MutableStateFlow<SheetItem.Information> =
        MutableStateFlow(SheetItem.Information(ordinal, data))

    /**
     * Receives both the initially loaded product and every later edit from the edition flow.
     */
    interface ProductDetailInterface {
        fun onProductUpdated(productUpdated: Product)
    }

    /**
     * Returns at once; the event is sent from a UI-dispatcher coroutine.
     */
    internal fun sendEvent(type: ProductDetail) {
        scope.launch(uiDispatcher, block = ProductDetailControllerSendEventClosure(type, this))
    }

    /**
     * On error the toast is shown and the method returns, leaving product unset, the tabs
     * unnotified and the loading state as it was.
     */
    private suspend fun bindData(dataEntity: DataEntity) {
        if (dataEntity.error != null) {
            displayToastUseCase(message = dataEntity.error, type = ToastGenericType.ERROR)
            return
        }

        // Expects a DataOneEntity holding a Product; any other entity type throws
        // ClassCastException here.
        product = (dataEntity as DataOneEntity).entity as Product

        // Tabs receive the product before loading is switched off, so they have data by the time
        // the screen stops loading.
        listController.forEach { controller: ProductDetailInterface -> controller.onProductUpdated(productUpdated = product) }
        displayLoading(loading = false)
    }

    /**
     * Applies the change through updateState with a closure carrying the flag.
     */
    internal suspend fun displayLoading(loading: Boolean) {
        updateState(ProductDetailControllerDisplayLoadingClosure2(loading))
    }
}
