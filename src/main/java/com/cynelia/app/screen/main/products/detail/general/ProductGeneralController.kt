/*
 * Builds the general tab of a product detail screen as a stack of form blocs: a header with
 * gallery, title, price, comment language chips, feature labels and a confidential button,
 * followed by titled sections for details, linked property, heating, water, condition, building,
 * areas, land, services, proximities, tags and regulations. onProductUpdated is the entry point:
 * it stores the product, recreates the sub-controllers whose forms back the dialogs, resolves the
 * currency and area unit, restarts the cart and bookmark observation job, picks the comment
 * language and tag label, and finally calls initialize. initialize rebuilds every bloc from that
 * shared state. While building, the list builders store the ids of the buttons they create in
 * fields, and the single button listener compares clicked ids against them to decide which dialog
 * to open. Interactions toggle cart or bookmark through use cases, or update state on the UI
 * dispatcher.
 */
package com.cynelia.app.screen.main.products.detail.general

import com.cynelia.app.backgroundDispatcher
import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.getLanguageFromCulture
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.ImageSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.ExpandData
import com.cynelia.app.models.form.data.FactoryButtonData
import com.cynelia.app.models.form.data.FormDialogData
import com.cynelia.app.models.form.data.GalleryData
import com.cynelia.app.models.form.data.ImageData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.item.ButtonListener
import com.cynelia.app.models.form.item.ButtonValue
import com.cynelia.app.models.form.item.FormButton
import com.cynelia.app.models.form.item.FormGallery
import com.cynelia.app.models.form.item.FormInformation
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.InformationValue
import com.cynelia.app.models.form.sheet.SheetBlocFlow
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.product.detail.ProductGalleryType
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.screen.main.products.detail.ProductDetailController
import com.cynelia.app.screen.main.products.detail.general.confidential.ConfidentialController
import com.cynelia.app.screen.main.products.detail.general.proximity.ProximityController
import com.cynelia.app.screen.main.products.detail.general.regulation.RegulationController
import com.cynelia.app.screen.main.products.detail.general.service.ServiceController
import com.cynelia.app.screen.main.products.detail.general.tag.TagController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.account.GetCurrentLanguageUseCase
import com.cynelia.app.useCases.catalog.cultures.GetLanguageNameByCultureUseCase
import com.cynelia.app.useCases.catalog.customTags.GetCustomTagsByTypeUseCase
import com.cynelia.app.useCases.catalog.general.GetAppLocaleUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import com.cynelia.app.useCases.product.bookmark.GetFlowProductBookmarkedByIdUseCase
import com.cynelia.app.useCases.product.bookmark.IsProductBookmarkedUseCase
import com.cynelia.app.useCases.product.bookmark.ToggleProductBookmarkUseCase
import com.cynelia.app.useCases.product.cart.GetFlowProductCartedByIdUseCase
import com.cynelia.app.useCases.product.cart.IsProductCartedUseCase
import com.cynelia.app.useCases.product.cart.ToggleProductCartUseCase
import com.cynelia.app.useCases.product.tags.GetTagsListByProductIdUseCase
import io.ktor.util.decodeBase64String
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Implements ProductDetailInterface so the parent detail controller can push each loaded or
 * changed product through onProductUpdated; nothing is rendered until that first call.
 */
class ProductGeneralController(scope: CoroutineScope): Controller<ProductGeneralState, ProductGeneralEvent, ProductGeneralInteraction>(scope, toLog = false),
    ProductDetailController.ProductDetailInterface {
    /**
     * The ordinals of these entries are used as item ids for the rows of an area's bottom sheet in
     * getSheetSurface, so reordering the entries changes those ids.
     */
    enum class Surface {
        AREA,
        ORIENTATION,
        CEILING_HEIGHT,
        FLOOR_CAPITALIZED
    }

    companion object {
        /**
         * Caps how many service, proximity, tag and regulation rows appear inline; a "display
         * everything" button is appended only when the source list is larger. For example 8
         * services show 6 rows plus the button, while exactly 6 show no button.
         */
        const val NB_MAX_ITEMS: Int = 6
    }

    /**
     * Set only in onProductUpdated and read by every list builder, so building the form before the
     * first update throws UninitializedPropertyAccessException.
     */
    internal lateinit var product: Product
    private var flowJob: Job? = null
    /**
     * Parent product looked up by product.parentId; it feeds the linked-property section, which
     * gets no items when ProductInjector.getProductData returns null for it.
     */
    private var program: Product? = null
    /**
     * Holds the submitted blocs and is also the factory for every item and the source of
     * dictionary labels used below.
     */
    val form = FormController(scope)
    /**
     * These sub-controllers are recreated on every product update, before initialize runs, and the
     * button listener dereferences them with !!, so their dialogs always refer to the latest
     * product.
     */
    private var confidential: ConfidentialController? = null
    private var proximityController: ProximityController? = null
    private var serviceController: ServiceController? = null
    private var tagController: TagController? = null
    private var regulationController: RegulationController? = null
    private val getCurrentLanguageUseCase = GetCurrentLanguageUseCase()
    private val getAppLocaleUseCase = GetAppLocaleUseCase()
    private val getLanguageNameByCultureUseCase = GetLanguageNameByCultureUseCase()
    private val toggleProductBookmarkUseCase = ToggleProductBookmarkUseCase()
    private val toggleProductCartUseCase = ToggleProductCartUseCase()
    private val isProductCartedUseCase = IsProductCartedUseCase()
    private val isProductBookmarkedUseCase = IsProductBookmarkedUseCase()
    private val getLabelUseCase = GetLabelUseCase()
    private val getProductNullableByIdUseCase = GetProductNullableByIdUseCase()
    /**
     * Computed once when the controller is created, uppercased; used for price formatting and as
     * the fallback language of the title.
     */
    private val language = getCurrentLanguageUseCase().uppercase()
    /**
     * Index into product.comments of the comment currently shown, or -1 when there are no
     * comments; the language radio rewrites it on each selection.
     */
    private var languageSelected = -1
    /**
     * Defaults to "€" and is replaced by the localized currency of the product price when one is
     * set; used for fees, renovation cost and nothing else here.
     */
    private var currency = "€"
    /**
     * Defaults to "m²"; replaced by the AREA catalog name for product.area.unitId, falling back to
     * "m²" when the lookup gives null.
     */
    private var unitOfArea = "m²"
    /**
     * Unit appended to land length and width and to room ceiling heights.
     */
    private var unitOfMeasure = "m"
    /**
     * Ids of items created during a build, -1 until then; each rebuild reassigns them, so only
     * buttons from the latest build match in the listener.
     */
    private var webSiteId = -1
    private var confidentialItemId = -1
    private var commentId = -1
    private var proximityItemId = -1
    private var serviceItemId = -1
    private var tagItemId = -1
    private var regulationItemId = -1
    /**
     * Dictionary label of custom tag 1 when the product carries that tag, otherwise null; handed
     * to the gallery item.
     */
    private var crush: String? = null

    /**
     * The state starts empty; cart and bookmark flags arrive later from the flows started in
     * onProductUpdated.
     */
    override suspend fun computeInitialState(): ProductGeneralState = ProductGeneralState()

    /**
     * The toggles only write through the use cases; no state is updated here, so the UI flags
     * change only when the observed cart or bookmark flows emit.
     */
    override fun onInteraction(interaction: ProductGeneralInteraction) {
        when (interaction) {
            ProductGeneralInteraction.ToggleCart -> toggleProductCartUseCase(product.id)
            ProductGeneralInteraction.ToggleBookmark -> toggleProductBookmarkUseCase(product.id)
            // The state update is posted to the UI dispatcher rather than applied inline.
            ProductGeneralInteraction.DismissFullscreen -> scope.launch(uiDispatcher) {
                updateState(ProductGeneralControllerOnInteractionClosure1x1)
            }
        }
    }

    /**
     * One listener is shared by the confidential button and the four "display everything" buttons;
     * it matches the clicked item id against the ids stored while building, and any other id falls
     * through the when with no effect.
     */
    private fun listenerButton() = object: ButtonListener {
        override fun click(formItem: FormButton, value: ClickData?) {
            when (formItem.id) {
                confidentialItemId -> openDialog(Dictionary.Labels.confidential, confidential!!.form)
                proximityItemId -> openDialog(Dictionary.Labels.proximity, proximityController!!.form)
                serviceItemId -> openDialog(Dictionary.Labels.service, serviceController!!.form)
                tagItemId -> openDialog(Dictionary.Labels.tags, tagController!!.form)
                regulationItemId -> openDialog(Dictionary.Labels.regulations, regulationController!!.form)
            }
        }
    }

    /**
     * Given to ConfidentialController; each call with an index launches a block on the UI
     * dispatcher with this controller and that index.
     */
    private fun listenerResidence(): (Int) -> Unit {
        return { index ->
            scope.launch(uiDispatcher, block = ProductGeneralControllerListenerResidenceClosure1x1(this, index))
        }
    }

    /**
     * Attached to the website row; each URL opened from it launches a block on the UI dispatcher.
     */
    private fun listenerBrowser(): (String) -> Unit {
        return { url ->
            scope.launch(uiDispatcher, block = ProductGeneralControllerListenerBrowserClosure1x1(this, url))
        }
    }

    /**
     * Attached to the gallery item; each selected gallery type launches a block on the UI
     * dispatcher.
     */
    private fun listenerGallery(): (ProductGalleryType) -> Unit {
        return { type ->
            scope.launch(uiDispatcher, block = ProductGeneralControllerListenerGalleryClosure1x1(this, type))
        }
    }

    /**
     * Resets all per-product state and rebuilds the whole form; the order matters because
     * initialize, called last, reads every field assigned here.
     */
    override fun onProductUpdated(productUpdated: Product) {
        product = productUpdated
        // Looked up synchronously by parentId; a null result empties the linked-property section.
        program = getProductNullableByIdUseCase(product.parentId)
        // Fresh sub-controllers per update, so dialogs opened afterwards show this product's data;
        // the residence listener is only passed to the confidential one.
        confidential = ConfidentialController(scope, product.id, listenerResidence())
        proximityController = ProximityController(scope, product.id)
        serviceController = ServiceController(scope, product.id)
        tagController = TagController(scope, product.id)
        regulationController = RegulationController(scope, product.id)
        // Leaves the previous currency in place when the product has no price or no currency.
        product.price?.currency?.let {
            currency = ProductInjector.getCurrencyI18n(it)
        }
        // Same rule for the area unit: no area or no unit id keeps the previous value.
        product.area?.unitId?.let {
            unitOfArea = CatalogList.getNameValue(PickerType.AREA.property, it) ?: "m²"
        }

        // Cancelling the previous job stops the flows of the earlier product; since shareIn runs
        // in the launched block's scope, both shared flows live exactly as long as flowJob.
        flowJob?.cancel()
        // SharingStarted.Eagerly starts collecting at once even without subscribers, which is what
        // makes the onEach handlers run; the shared flows themselves are discarded.
        flowJob = scope.launch(backgroundDispatcher) {
            GetFlowProductCartedByIdUseCase().invoke(product.id).onEach(ProductGeneralControllerOnProductUpdatedClosure3x1(this@ProductGeneralController)).flowOn(Dispatchers.Default).shareIn(this, SharingStarted.Eagerly)
            GetFlowProductBookmarkedByIdUseCase().invoke(product.id).onEach(ProductGeneralControllerOnProductUpdatedClosure3x2(this@ProductGeneralController)).flowOn(Dispatchers.Default).shareIn(this, SharingStarted.Eagerly)
        }

        // Comment matching the app language, the first one otherwise, none when there are no comments
        languageSelected = if (product.comments.isEmpty()) -1 else {
            // getAppLocaleUseCase is called inside the lambda once per comment checked; when it
            // returns null, only a comment whose culture is also null matches.
            product.comments.indexOfFirst { it.culture == getAppLocaleUseCase()?.getLanguageFromCulture() }.takeIf { it != -1 } ?: 0
        }
        // Tag id 1 is checked on the product's tag list, and its label comes from the "tags"
        // dictionary entry with key 1.
        crush = if (GetTagsListByProductIdUseCase().invoke(product.id).contains(1)) {
            form.getDictionary("tags", 1)
        } else null
        // Rebuilds every bloc from the state set above.
        initialize()
    }

    /**
     * The emitted value is ignored; both flags are re-read from their use cases so a change in
     * either flow refreshes both isCarted and isBookmarked together.
     */
    internal suspend fun onProductCartedOrBookmarkedChange(value: Long?) {
        updateState { state ->
            state.copy(
                isCarted = isProductCartedUseCase(product.id),
                isBookmarked = isProductBookmarkedUseCase(product.id)
            )
        }
    }

    /**
     * Submits the sections in a fixed order; createSafeBloc can yield null for a section, and
     * filterNotNull drops those so they leave no gap. Each call recreates all items and reassigns
     * every stored item id.
     */
    fun initialize() = form.submitBlocs(
        arrayOf(
            form.createBlocProvider(items = listItemsFirst(), design = FormBlocDesign.full().copy(top = 0, bottom = 0)),
            form.createSafeBloc(Dictionary.Labels.details, listItemsInformation(), true),
            form.createSafeBloc(Dictionary.Labels.link_to_property, listItemsProductLinked(), true),
            form.createSafeBloc(Dictionary.Labels.heating, listItemsHeating(), true),
            form.createSafeBloc(Dictionary.Labels.water, listItemsWater(), true),
            form.createSafeBloc(Dictionary.Labels.condition, listItemsState(), true),
            form.createSafeBloc(Dictionary.Labels.building, listItemsBuilding(), true),
            form.createSafeBloc(Dictionary.Labels.area, listItemsSurface(), true),
            form.createSafeBloc(Dictionary.Labels.plot_of_land, listItemsLand(), true),
            form.createSafeBloc(Dictionary.Labels.service, listItemsService(), true),
            form.createSafeBloc(Dictionary.Labels.proximity, listItemsProximity(), true),
            form.createSafeBloc(Dictionary.Labels.tags, listItemsTag(), true),
            form.createSafeBloc(Dictionary.Labels.regulation, listItemsRegulation(), true)
        ).filterNotNull(), bottomSpace = 80
    )

    private fun listItemsFirst(): List<StateFlow<FormItem>> {
        // The id is stored so the shared listener can recognize a click on this button as a
        // request for the confidential dialog.
        val confidentialButton = form.createButton(FactoryButtonData.secondary(label = getDictionary(Dictionary.Labels.confidential), iconConfig = IconConfig(IconSet.LOCK, ColorSet.Functional.ERROR)), ButtonValue.Default(listenerButton())).also {
            confidentialItemId = it.value.id
        }
        // Comments without a culture get no chip, yet languageSelected still indexes the
        // unfiltered product.comments list.
        val comments = product.comments.filter { it.culture != null }
        // Each chip's id is the culture string itself, which the radio transform later maps back
        // to a comment index.
        val choices = comments.map {
            Choice(id = it.culture!!, name = getLanguageNameByCultureUseCase(it.culture))
        }

        // The radio starts on the culture of the selected comment, or on "" when there is none.
        // The mapState transform runs on every radio emission and passes the item through
        // unchanged, using the selection only as a side effect to update the comment label.
        val languagesFlow = form.createRadio(RadioData(choices, if (languageSelected == -1) "" else product.comments[languageSelected].culture ?: "", DisplayRadioSet.CHIP, DispositionSet.HORIZONTAL)).mapState(
            scope = scope,
            transform = { radioItem ->
                if (product.comments.isNotEmpty()) {
                    val selectedId = radioItem.data.selectedId
                    // A selected culture matching no comment sets languageSelected to -1 and
                    // leaves the label showing the previous text.
                    languageSelected = product.comments.indexOfFirst { it.culture == selectedId }
                    if (languageSelected != -1) {
                        (form.getFlowItem(commentId))?.let { itemFlow ->
                            val item = itemFlow.value
                            if (item is FormLabel) {
                                // The label flow is found through commentId and receives a copy
                                // with only the label text replaced, so its font and color
                                // settings are kept.
                                itemFlow.tryEmit(item.copy(data = item.data.copy(label = product.comments[languageSelected].comment.toString())))
                            }
                        }
                    }
                }
                radioItem
            }
        )
        // Starts with the selected comment's text; its id is stored so the radio transform can
        // locate this label.
        val commentFlow = form.createLabel(LabelData(label = if (languageSelected == -1) "" else product.comments[languageSelected].comment.toString(), labelConfig = LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.PRIMARY_DARK))).also {
            commentId = it.value.id
        }

        // The title language comes from getLanguageSelected at build time, so switching chips
        // later changes the comment text but not the title.
        return listOf<StateFlow<FormItem>>(
            createGallery(),
            form.createSpace(24),
            form.createLabel(LabelData(label = ProductInjector.getTitle(product, getLanguageSelected()), labelConfig = LabelConfig(FontSet.TITLE_XL, ColorSet.Label.PRIMARY_DARK))),
            form.createSpace(24),
            form.createSeparator(),
            form.createSpace(24),
            form.createInformation(data = InformationData(
                label = CatalogList.getLabel(PickerType.STEP, product.stepId),
                labelConfig = LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Label.SECONDARY),
                value = ProductInjector.getPrice(product, language),
                valueConfig = LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Brand.PRIMARY)
            )),
            form.createSpace(24),
            form.createSeparator(),
            form.createSpace(24)
        ) + (if (comments.isEmpty()) {
            // The chip row and comment label are shown only when at least one comment has a
            // culture.
            listOf()
        } else {
            listOf<StateFlow<FormItem>>(languagesFlow, form.createSpace(24), commentFlow, form.createSpace(24))
        }) + listOfNotNull<StateFlow<FormItem>>(
            form.createLabelsFlow(ProductInjector.getFeatures(product)),
            form.createSpace(24),
            confidentialButton,
            form.createSpace(24)
        )
    }

    /**
     * Builds the details rows; rows for which createSafeInfo yields null are dropped by
     * listOfNotNull before separators are inserted.
     */
    private fun listItemsInformation(): List<StateFlow<FormItem>> {
        val website = form.createSafeInfo(InformationData(
            value = product.url,
            subValue = form.getDictionary(Dictionary.Labels.website),
            iconRight = IconConfig(IconSet.LINK_EXTERNAL, ColorSet.Label.SECONDARY),
            informationValue = InformationValue.OpenBrowser(product.url, listenerBrowser())
        ))
        // Stays -1 when the website row is not produced.
        webSiteId = website?.value?.id ?: -1

        // Landscape ids are strings; blank ones are dropped and the rest must be numeric, since
        // each is parsed with toInt to look up its label.
        val landscapes = product.featureView?.landscapeIds?.mapNotNull {
            it.takeIf { it.isNotBlank() }
        }?.map {
            CatalogList.getLabel(PickerType.VIEW_LANDSCAPE, it.toInt())
        } ?: listOf()

        // The view row joins the view type label with the landscape labels, e.g. "Sea" and
        // ["Mountain"] give "Sea • Mountain"; an empty type label is filtered out and an all-empty
        // result becomes null. Orientation labels follow catalog order, not the product's order.
        // Fees read as "<fees> <currency>/<period label>".
        return form.addSeparators(listOfNotNull(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.reference), value = product.id.toString(), subValue = product.reference ?: "")),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.price_capitalized), value = ProductInjector.getPrice(product, language), subValue = CatalogList.getLabel(PickerType.STEP, product.stepId))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.location), value = ProductInjector.getCityName(product.cityId))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.address), value = product.address)),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.room_capitalized), value = form.valueToString(product.rooms, nbDigits = 0))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.bedroom_capitalized), value = form.valueToString(product.bedrooms))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.living_area), value = form.valueToString(value = product.area?.value, unit = unitOfArea))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.total_area), value = form.valueToString(value = product.area?.total, unit = unitOfArea))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.view), value = (
                    listOf(CatalogList.getLabel(PickerType.VIEW_TYPE, product.featureView?.typeId)).filter { it.isNotEmpty() } + landscapes
                    ).joinToString(" • ").takeIf { it.isNotEmpty() })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.orientation), value = CatalogList.getList(PickerType.VIEW_ORIENTATION.property).filter { product.orientations.contains(it.id) }.joinToString(" • ", transform = ProductGeneralControllerListItemsInformationClosure4).takeIf { it.isNotEmpty() })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.category), value = CatalogList.getLabel(PickerType.CATEGORY, product.categoryId), subValue = CatalogList.getLabel(PickerType.CATEGORY, product.subcategoryId).takeIf { it.isNotEmpty() })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.type), value = CatalogList.getLabel(PickerType.TYPE, product.typeId), subValue = CatalogList.getLabel(PickerType.TYPE, product.subtypeId).takeIf { it.isNotEmpty() })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.fees), value = product.residence?.fees?.let { "${it.formatToString()} $currency/${CatalogList.getLabel(PickerType.PERIOD, product.residence?.period)}"})),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.availability), value = CatalogList.getLabel(PickerType.AVAILABILITY, product.availabilityId))),
            website
        ))
    }

    /**
     * Either one product card for the parent property or an empty list.
     */
    private fun listItemsProductLinked(): List<StateFlow<FormItem>> = ProductInjector.getProductData(program, SizeProductSet.MEDIUM, null, null)?.let {
        listOf(
            form.createProduct(it)
        )
    } ?: listOf()

    /**
     * Same pattern as the other detail sections: nullable rows are collected, nulls dropped, then
     * separators inserted. Device and energy ids are collections, so all matching catalog entries
     * are listed in catalog order and an empty join becomes null.
     */
    private fun listItemsHeating() = mutableListOf<StateFlow<FormInformation>?>().apply {
        addAll(listOf(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.appliance), value = product.heating?.deviceId?.let { deviceId ->
                CatalogList.getList(PickerType.HEATING_DEVICE.property).filter { deviceId.contains(it.id) }.joinToString(" • ", transform = ProductGeneralControllerListItemsHeatingClosure1x2).takeIf { it.isNotEmpty() }
            })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.energy), value = product.heating?.typeId?.let { typeId ->
                CatalogList.getList(PickerType.HEATING_ENERGY.property).filter { typeId.contains(it.id) }.joinToString(" • ", transform = ProductGeneralControllerListItemsHeatingClosure2x2).takeIf { it.isNotEmpty() }
            })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.access), value = product.heating?.accessId?.let { CatalogList.getLabel(PickerType.HEATING_ACCESS, it).takeIf { it.isNotEmpty() }})),
        ))
    }.filterNotNull().let {
        form.addSeparators(it)
    }

    /**
     * Hot water joins the device and access labels, skipping empty ones, e.g. only an access label
     * gives just that label; with neither the value is null.
     */
    private fun listItemsWater() = mutableListOf<StateFlow<FormInformation>?>().apply {
        addAll(listOf(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.hot_water), value = product.water?.run { listOfNotNull(CatalogList.getLabel(PickerType.WATER_DEVICE, deviceId).takeIf { it.isNotEmpty() }, CatalogList.getLabel(PickerType.WATER_ACCESS, accessId).takeIf { it.isNotEmpty() }).joinToString(separator = " • ").takeIf { it.isNotEmpty() } } )),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.waste_water), value = CatalogList.getLabel(PickerType.WATER_WASTE, product.water?.wasteId))),
        ))
    }.filterNotNull().let {
        form.addSeparators(it)
    }

    /**
     * Renovation cost is formatted with two decimals and the product currency as unit.
     */
    private fun listItemsState() = mutableListOf<StateFlow<FormInformation>?>().apply {
        addAll(listOf(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.condition), value = CatalogList.getLabel(PickerType.CONDITION, product.conditionId))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.renovation_year), value = product.construction?.renovationYear)),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.renovation_cost), value = form.valueToString(value = product.construction?.renovationCost?.formatDouble(), unit = currency, nbDigits = 2))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.standing), value = CatalogList.getLabel(PickerType.STANDING, product.standingId))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.style), value = product.style)),
        ))
    }.filterNotNull().let {
        form.addSeparators(it)
    }

    /**
     * Construction methods list every catalog entry contained in construction.methods, in catalog
     * order; an empty join becomes null.
     */
    private fun listItemsBuilding() = mutableListOf<StateFlow<FormInformation>?>().apply {
        addAll(listOf(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.construction_method), value = product.construction?.let { construction ->
                CatalogList.getList(PickerType.CONSTRUCTION_METHOD.property).filter { construction.methods.contains(it.id) }.joinToString(" • ", transform = ProductGeneralControllerListItemsBuildingClosure2).takeIf { it.isNotEmpty() }
            })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.built_in), value = product.construction?.constructionYear)),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.floor_capitalized), value = product.floor?.let { CatalogList.getLabel(PickerType.FLOOR, it.typeId) })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.level), value = form.valueToString(product.floor?.levels))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.number_of_floors), value = form.valueToString(product.floor?.floors))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.facades), value = form.valueToString(product.residence?.facades))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.length), value = form.valueToString(product.residence?.length))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.height), value = form.valueToString(product.residence?.height))),
        ))
    }.filterNotNull().let {
        form.addSeparators(it)
    }

    /**
     * Sorts the product's areas, groups them by floorId (groupBy keeps first-appearance order) and
     * emits per group an optional floor header followed by the area rows with separators.
     */
    private fun listItemsSurface(): List<StateFlow<FormItem>> {
        // Reused buffer, cleared at the start of each group; the toList copy returned for each
        // group keeps its items after the next clear.
        val stateFlows = mutableListOf<StateFlow<FormItem>>()
        // Counts groups already processed, including those without a floor id, so it only decides
        // the header's top spacing.
        var pos = 0

        return product.areas
            .sortedWith(ProductGeneralControllerListItemsSurfaceInlinedSortedByClosure())
            .groupBy { it.floorId }
            .flatMap { floor ->
                stateFlows.clear()

                floor.key?.let {
                    // The first group gets no top space and later headers get 32, e.g. floors [2,
                    // 3] give spaces 0 then 32; a first group with a null floorId adds no header
                    // but still makes the next header use 32.
                    stateFlows.add(form.createSpace((if (pos == 0) 0 else 32)))
                    stateFlows.add(form.createLabel(data = LabelData(
                        label = "${getDictionary(Dictionary.Labels.level)} ${form.getDictionary("property_floor", it)}".uppercase(),
                        labelConfig = LabelConfig(FontSet.TITLE_M, ColorSet.Label.PRIMARY_DARK)
                    )))
                    stateFlows.add(form.createSpace(16))
                }

                pos++
                stateFlows.addAll(form.addSeparators(floor.value.mapNotNull {
                    val title = CatalogList.getLabel(PickerType.TYPE_OF_ROOM, it.typeId)
                    // Each row gets an info icon only when the area has extra details; the sheet
                    // is attached either way.
                    val icon = getAreaIconInfo(it)
                    val sheet = getSheetSurface(it, title)

                    form.createSafeInfo(InformationData(
                        label = title,
                        value = form.valueToString(value = it.area, unit = unitOfArea),
                        iconRight = icon,
                        informationValue = InformationValue.Sheet(sheet),
                    ))
                }))

                stateFlows.toList()
            }
    }

    /**
     * Wraps a sheet row only when its value is non-null and non-empty, so empty details simply
     * vanish from the sheet; the id comes from a Surface ordinal.
     */
    private fun addBottomItem(itemId: Int, item: InformationData): SheetItemFlow? = item.takeIf {
        !it.value.isNullOrEmpty()
    }?.let { SheetItemFlow(MutableStateFlow(SheetItem.Information(itemId, item))) }

    /**
     * Builds the bottom sheet for one area as a single bloc titled with the area number followed
     * by the room type label, holding up to four rows.
     */
    private fun getSheetSurface(areas: Areas, labelType: String): SheetData {
        val items = listOfNotNull(
            addBottomItem(
                Surface.AREA.ordinal,
                InformationData(
                    getDictionary(Dictionary.Labels.area),
                    LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.SECONDARY),
                    areas.number.formatToString(),
                    LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK)
                )
            ),
            addBottomItem(
                Surface.ORIENTATION.ordinal,
                InformationData(
                    getDictionary(Dictionary.Labels.orientation),
                    LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.SECONDARY),
                    areas.orientations.filter {
                        // Empty orientation strings are skipped and the rest parsed as ints;
                        // labels that resolve empty are dropped, and an empty join becomes null so
                        // the whole row is omitted.
                        it.isNotEmpty()
                    }.mapNotNull { CatalogList.getLabel(PickerType.VIEW_ORIENTATION, it.toInt()).takeIf { it.isNotEmpty() } }.joinToString(" • ").takeIf { it.isNotEmpty() },
                    LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK)
                )
            ),
            addBottomItem(
                Surface.CEILING_HEIGHT.ordinal,
                InformationData(
                    getDictionary(Dictionary.Labels.ceiling_height),
                    LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.SECONDARY),
                    areas.ceilingHeight?.let { "${it.formatToString()} ${unitOfMeasure}" } ?: "",
                    LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK)
                )
            ),
            addBottomItem(
                Surface.FLOOR_CAPITALIZED.ordinal,
                InformationData(
                    getDictionary(Dictionary.Labels.floor_capitalized),
                    LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.SECONDARY),
                    CatalogList.getLabel(PickerType.FLOOR, areas.floorId),
                    LabelConfig(FontSet.BODY_L_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK)
                )
            )
        )
        return SheetData(null, null, listOf(SheetBlocFlow("${areas.number} $labelType", items)))
    }

    /**
     * Land details use unitOfArea for the net area and unitOfMeasure for length and width.
     */
    private fun listItemsLand() = mutableListOf<StateFlow<FormInformation>?>().apply {
        addAll(listOf(
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.land_type), value = product.land?.typeId?.let { CatalogList.getLabel(PickerType.TYPE_OF_LAND, it) })),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.net_floor_area), value = form.valueToString(value = product.land?.netArea, unit = unitOfArea))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.units), value = form.valueToString(product.land?.lots))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.length), value = form.valueToString(value = product.land?.lenght, unit = unitOfMeasure))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.width), value = form.valueToString(value = product.land?.width, unit = unitOfMeasure))),
            form.createSafeInfo(InformationData(label = getDictionary(Dictionary.Labels.serviced_plot), value = if (product.land?.serviced == 1) " " else null, iconRight = if (product.land?.serviced == 1) IconConfig(IconSet.CHECK, ColorSet.Functional.SUCCESS) else null)),
        ))
    }.filterNotNull().let {
        form.addSeparators(it)
    }

    /**
     * Shows up to NB_MAX_ITEMS of the product's services, sorted, with a trailing button opening
     * the full service dialog when more remain.
     */
    private fun listItemsService(): List<StateFlow<FormItem>> {
        // The button's count is the size of the service catalog, not the number of the product's
        // services, e.g. a catalog of 20 entries reads "(20)".
        val items = CatalogList.getList(PickerType.SERVICE.property).run {
            form.createButton(
                FactoryButtonData.secondary(
                    label = "${getDictionary(Dictionary.Labels.display_everything)} (${this.size})"
                ),
                ButtonValue.Default(listenerButton())
            )
        }.also {
            // Stored so the shared listener opens the service dialog for this button.
            serviceItemId = it.value.id
        }

        // Services without a type id are excluded both from the rows and from the count that
        // decides whether the button appears.
        val sortedProductServices = product.services.filter { it.typeId != null }.sortedWith(ProductGeneralControllerListItemsServiceInlinedSortedByClosure())

        val field = sortedProductServices.take(NB_MAX_ITEMS).map {
            // The sheet content is asked from the current ServiceController; it is null when that
            // controller has not been created.
            val content = serviceController?.run { getIconInfoData(it) }
            // Only services with comments get an info icon, and the sheet is attached only when
            // both icon and content exist.
            val icon = if (it.comments.isNotEmpty()) IconConfig(IconSet.INFO, ColorSet.Label.SECONDARY) else null
            form.createInformation(InformationData(
                label = CatalogList.getLabel(PickerType.SERVICE, it.typeId),
                value = form.valueToString(it.number),
                iconRight = icon,
                informationValue = if (icon != null && content != null) InformationValue.Sheet(content) else null
            ))
        }.toList()

        // The button appears only when more than NB_MAX_ITEMS typed services exist, framed by 32
        // above and 16 below.
        return form.addSeparators(field) + if (sortedProductServices.size > NB_MAX_ITEMS) {
            listOf(
                form.createSpace(32),
                items,
                form.createSpace(16),
            )
        } else {
            listOf()
        }
    }

    private fun listItemsProximity(): List<StateFlow<FormItem>> {
        // As with services, the button counts the proximity catalog entries rather than the
        // product's proximities.
        val items = CatalogList.getList(PickerType.PROXIMITY.property).run {
            form.createButton(
                FactoryButtonData.secondary(
                    label = "${getDictionary(Dictionary.Labels.display_everything)} (${this.size})"
                ),
                ButtonValue.Default(listenerButton())
            )
        }.also {
            proximityItemId = it.value.id
        }

        // Proximities without a type id are dropped before sorting, limiting and counting.
        val production = product.proximities.filter { it.typeId != null }.sortedWith(ProductGeneralControllerListItemsProximityInlinedSortedByClosure())
        val localProps = production.take(NB_MAX_ITEMS)

        val bloc = localProps.mapNotNull {
            // Each row reads "<length> <length unit label>"; rows yielded as null by
            // createSafeInfo are dropped.
            form.createSafeInfo(InformationData(
                label = CatalogList.getLabel(PickerType.PROXIMITY, it.typeId),
                value = "${it.length.formatToString()} ${CatalogList.getLabel(PickerType.LENGTH, it.lengthTypeId)}",
            ))
        }

        return form.addSeparators(bloc.toList()) + if (production.size > NB_MAX_ITEMS) {
            listOf(
                form.createSpace(32),
                items,
                form.createSpace(16),
            )
        } else {
            listOf()
        }
    }

    /**
     * Shows the product's custom tags grouped under uppercase group headers, up to NB_MAX_ITEMS
     * rows in total across all groups.
     */
    private fun listItemsTag(): List<StateFlow<FormItem>> {
        // The button counts all custom tags of type 1 from the catalog; the sort does not change
        // that count.
        val items = GetCustomTagsByTypeUseCase().invoke(1).sortedWith(ProductGeneralControllerListItemsTagInlinedSortedByClosure()).run {
            form.createButton(
                FactoryButtonData.secondary(
                    label = "${getDictionary(Dictionary.Labels.display_everything)} (${this.size})"
                ),
                ButtonValue.Default(listenerButton())
            )
        }.also {
            tagItemId = it.value.id
        }

        // Tags without a type id are removed; the size of what remains decides whether the button
        // is shown, even for tags that produce no row.
        val list = product.customTags.filterNot {
            it.typeId == null
        }
        val sortedList = list.sortedWith(ProductGeneralControllerListItemsTagInlinedSortedByClosure2())
        // groupBy keeps the sorted order, so groups appear in the order their first tag appears
        // after sorting.
        val groupList = sortedList.groupBy { it.group }
        // Counts rows actually emitted across all groups; once it reaches NB_MAX_ITEMS, later tags
        // and whole later groups produce nothing.
        var pos = 0

        return listOf(*groupList.map {
            // Checked once per group before the group starts, so a group begun below the cap still
            // gets its header even if all its tags are then skipped.
            if (pos >= NB_MAX_ITEMS) {
                listOf()
            } else {
                mutableListOf<StateFlow<FormItem>>().apply {
                    // Tags with an empty group name are listed without a header.
                    if (it.key.isNotEmpty()) {
                        add(form.createSpace(32))
                        add(form.createLabel(data = LabelData(
                            label = it.key.uppercase(),
                            labelConfig = LabelConfig(FontSet.TITLE_M, ColorSet.Label.PRIMARY_DARK)
                        )))
                        add(form.createSpace(16))
                    }

                    addAll(form.addSeparators(it.value.mapNotNull {
                        if (pos >= NB_MAX_ITEMS) {
                            null
                        } else {
                            // An empty value label means the tag is shown as a check icon with no
                            // value text.
                            val icon = if (it.getValueLabel() == "") IconConfig(IconSet.CHECK, ColorSet.Functional.SUCCESS) else null
                            // A tag with a null value label gets neither text nor icon and is
                            // skipped without counting; for example groups of 4 and 5 valid tags
                            // show 4 rows, then a header and 2 rows.
                            if (it.getValueLabel().isNotNullOrEmpty() || icon != null) {
                                pos++
                                form.createInformation(InformationData(
                                    label = it.name?.lowercase()?.capitalizeFirstLetter(),
                                    value = it.getValueLabel()?.takeIf { it.isNotEmpty() },
                                    iconRight = icon
                                ))
                            } else {
                                null
                            }
                        }
                    }))
                }.toList()
            }
        }.toTypedArray()).flatten() + if (sortedList.size > NB_MAX_ITEMS) {
            listOf(
                form.createSpace(32),
                items,
                form.createSpace(16),
            )
        } else {
            listOf()
        }
    }

    /**
     * Shows the product's regulations in their stored order, up to NB_MAX_ITEMS rows, each as an
     * expandable graph or a plain information row.
     */
    private fun listItemsRegulation(): List<StateFlow<FormItem>> {
        // Regulations without a type are removed; this list's size drives both the button label
        // count and whether the button appears.
        val listBeforeSorting = product.regulations.filterNot {
            it.type == null
        }
        val items = listBeforeSorting.run {
            form.createButton(
                FactoryButtonData.secondary(
                    label = "${getDictionary(Dictionary.Labels.display_everything)} (${this.size})"
                ),
                ButtonValue.Default(listenerButton())
            )
        }.also {
            regulationItemId = it.value.id
        }

        // Counts rows actually produced; regulations with neither a graph nor a value are skipped
        // without counting.
        var pos = 0

        return form.addSeparators(
            listBeforeSorting.mapNotNull {
                if (pos >= NB_MAX_ITEMS) {
                    null
                } else {
                    // A regulation with a graph becomes an expandable row whose body is the image
                    // framed by two 16-unit spaces.
                    if (it.graph != null) {
                        pos++
                        form.createExpand(data = ExpandData(
                            InformationData(
                                label = getLabelUseCase("property_regulation", it.type),
                                value = it.label,
                                subValue = DateTimeInjector.formatWithValueYYYYMMDD(it.date),
                                iconRight = IconConfig(IconSet.ARROW_DOWN, ColorSet.Label.PRIMARY_DARK),
                            ),
                            listOf(
                                form.createSpace(16).value, form.createImage(
                                    data = ImageData(
                                        it.graph.substring(it.graph.indexOf(",") + 1).decodeBase64String(), ImageSet.SVG
                                    )
                                ).value, form.createSpace(16).value
                            )
                        ))
                    } else if (it.value.isNotNullOrEmpty()) {
                        // The row's value text is the "general" dictionary label keyed by it.label
                        // with {CURRENCY} replaced by the product's localized currency; it.value
                        // only decides whether this row appears.
                        pos++
                        form.createInformation(InformationData(
                            label = getLabelUseCase("property_regulation", it.type),
                            value = getLabelUseCase("general", it.label ?: "").replace("{CURRENCY}", ProductInjector.getCurrencyI18n(product.price?.currency)).takeIf { it.isNotEmpty() }, subValue = DateTimeInjector.formatWithValueYYYYMMDD(it.date)
                        ))
                    } else {
                        null
                    }
                }
            }
        ) + if (listBeforeSorting.size > NB_MAX_ITEMS) {
            listOf(
                form.createSpace(32),
                items,
                form.createSpace(16),
            )
        } else {
            listOf()
        }
    }

    /**
     * Shorthand for a dictionary lookup through the form controller.
     */
    private fun getDictionary(entry: Dictionary.LabelEntry) = form.getDictionary(entry)

    /**
     * Builds the gallery from the first photo, video and 360 picture of the product, with captions
     * showing the full count of each.
     */
    private fun createGallery(): StateFlow<FormGallery> {
        val photoList = ProductInjector.getPictureList(product)
        val photo = photoList.takeIf { it.isNotEmpty() }?.get(0)
        val videoList = ProductInjector.getMediaList(product)
        val video = videoList.takeIf { it.isNotEmpty() }?.get(0)
        val thetaList = ProductInjector.getThetaList(product)
        val photoSphere = thetaList.takeIf { it.isNotEmpty() }?.get(0)
        // Available types are listed in the fixed order photo, video, map, panorama; the map is
        // offered only when both latitude and longitude are non-zero.
        val list = listOf(
            if (photo.isNotNullOrEmpty()) ProductGalleryType.PHOTO else null,
            if (video.isNotNullOrEmpty()) ProductGalleryType.VIDEO else null,
            if (product.getLat() != 0.0) (if (product.getLng() != 0.0) ProductGalleryType.MAP else null) else null,
            if (photoSphere.isNotNullOrEmpty()) ProductGalleryType.THETA else null
        ).filterNotNull()
        // Preselects the first available type, e.g. no photo but a video and coordinates give
        // [VIDEO, MAP] with VIDEO selected; null when nothing is available.
        val select = if (list.isEmpty()) null else list.first()

        return form.createGallery(GalleryData(
            photo, "${photoList.size} ${getDictionary(Dictionary.Labels.photos)}",
            video, "${videoList.size} ${getDictionary(Dictionary.Labels.videos)}",
            product.getLat(), product.getLng(),
            product.isPublic(), photoSphere, "${thetaList.size} ${getDictionary(Dictionary.Labels.panoramic_view)}",
            crush, list, select, listenerGallery()
        ))
    }

    /**
     * Returns an info icon when any of the ten detail fields is set, and null only when all are
     * null or empty, so rows without extra detail show no icon.
     */
    private fun getAreaIconInfo(it: Areas) =
        if (it.flooringId == null && it.ceilingHeight == null && it.floorId == null &&
            it.lotId == null && it.grossRevenue == null && it.orientations.isEmpty() &&
            it.comments.isEmpty() && it.roomId == null && it.areaMin == null && it.areaMax == null
        )
            null
        else IconConfig(IconSet.INFO, ColorSet.Label.SECONDARY)

    /**
     * The title language follows the culture of the selected comment, uppercased, and falls back
     * to the app language when no comment is selected or its culture is null.
     */
    private fun getLanguageSelected() = if (languageSelected == -1) language else {
        product.comments[languageSelected].culture?.getLanguageFromCulture()?.uppercase() ?: language
    }

    // MARK: - Dialog
    private fun openDialog(entry: Dictionary.LabelEntry, formController: FormController) {
        // The dialog title comes from the dictionary entry and its body is the sub-controller's
        // form; the data is then passed to two separate blocks launched on the UI dispatcher, one
        // as a state update.
        FormDialogData(getDictionary(entry), formController).let { dialogData ->
            scope.launch(uiDispatcher) {
                updateState(ProductGeneralControllerOpenDialogClosure1x1(dialogData))
            }
            scope.launch(uiDispatcher, block = ProductGeneralControllerOpenDialogClosure2(dialogData, this))
        }
    }
}
