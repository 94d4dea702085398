/*
 * Builds and runs the product search filter form. The form has a main bloc and a collapsed "more
 * criteria" bloc, and every field is seeded from the stored DbProductFilters. Each field's
 * StateFlow is created through the inherited form, and the ids of the fields read back later are
 * kept in the *ItemId fields. When the user finishes, onDone reads every value back into a copy of
 * the filters, saves it and announces it through ProductInjector.mutableFilterFlow. onClear resets
 * the store for this openType, clears the form and rebuilds it by running initialize again, so the
 * stored filters always drive what the form shows.
 */
package com.cynelia.app.screen.main.products.filter

import com.cynelia.app.uiDispatcher
import com.cynelia.app.db.DbProductFilters
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.toJsonString
import com.cynelia.app.extensions.toListInt
import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.CheckData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.LocationMultiData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.location.AddressListItem
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.models.residence.ResidenceOpenType
import com.cynelia.app.models.user.UserOpenType
import com.cynelia.app.screen.common.filter.FilterController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetRealCountryNameByCodeUseCase
import com.cynelia.app.useCases.product.filter.GetProductFiltersUseCase
import com.cynelia.app.useCases.product.filter.ResetProductFiltersUseCase
import com.cynelia.app.useCases.product.filter.SaveProductFiltersUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The form and the stored filters are both scoped by openType: it filters the category labels,
 * picks which stored set onClear resets, and is the value emitted on mutableFilterFlow after a
 * change.
 */
class ProductFilterController(
    scope: CoroutineScope, private val openType: ProductOpenType
) : FilterController(scope) {

    /**
     * The use cases are created once per controller and reused by every initialize, onClear and
     * onDone call.
     */
    private val resetProductFiltersUseCase = ResetProductFiltersUseCase()
    private val saveProductFiltersUseCase = SaveProductFiltersUseCase()
    private val getProductFiltersUseCase = GetProductFiltersUseCase()
    private val getRealCountryNameByCodeUseCase = GetRealCountryNameByCodeUseCase()

    /**
     * The property has no initializer, so init must assign it before anything reads it. initialize
     * reloads it from the store, and onDone replaces it with the edited copy that is then saved.
     */
    private var filters: DbProductFilters

    /**
     * The currency field is created once, at construction, and is not recreated when onClear runs
     * initialize again. The same flow is placed into each rebuilt main list, unlike the other
     * fields, which are new flows on every build.
     */
    private var currencyFlow = formHelper.createCurrencyFlow()

    /**
     * Each id stays -1 until its field is built. Every initialize call overwrites it with the id
     * of the new field, so onDone always reads from the form that is currently shown. For example,
     * after a clear, categoryItemId points at the rebuilt check group, not the old one.
     */
    private var categoryItemId = -1
    private var typeItemId = -1
    private var areaMinItemId = -1
    private var areaMaxItemId = -1
    private var areaGroundMinItemId = -1
    private var areaGroundMaxItemId = -1
    private var roomMinItemId = -1
    private var roomMaxItemId = -1
    private var priceMinItemId = -1
    private var priceMaxItemId = -1
    private var priceOnRequestItemId = -1
    private var crushItemId = -1
    private var bedRoomMinItemId = -1
    private var bedRoomMaxItemId = -1
    private var dateStartItemId = -1
    private var dateEndItemId = -1

    /**
     * filters is assigned here first because Kotlin requires the property to be initialized before
     * initialize() runs. initialize then loads it again itself.
     */
    init {
        filters = getProductFiltersUseCase.invoke()
        println("product FILTER INIT ************************** openType: $openType")
        initialize()
    }

    /**
     * The additional items are built before the main items. The advanced bloc and the combined
     * flow both need the same list instance, and both blocs are then submitted together. This runs
     * once from init and again after every onClear.
     */
    fun initialize() {
        filters = getProductFiltersUseCase.invoke()

        // The same list is given to the collapsed bloc and, as an array, to the combine closure,
        // so both work on identical StateFlow instances.
        val additionalItems = listItemsAdditional()
        // The advanced bloc starts collapsed and shows the more_criteria dictionary label. It has
        // no title and no counter.
        val avancedFlow = form.createBlocProvider(
            null, getDictionary(Dictionary.Labels.more_criteria), title = null, counter = null, isExpanded = false,
            items = additionalItems
        )

        // The additional item flows are passed as an array typed Flow<FormItem> into the combine
        // closure.
        val combinedFlow = ProductFilterControllerInitializeInlinedCombineClosure(
            additionalItems.toList().toTypedArray<Flow<FormItem>>()
        )
        // The combined flow, this controller and the advanced bloc are handed to a coroutine
        // launched on the controller scope. That coroutine keeps running alongside the form.
        scope.launch(block = ProductFilterControllerInitializeClosure(combinedFlow, this, avancedFlow))

        // The main bloc, drawn with the top design, is submitted first and the advanced bloc
        // second, so this list order is the display order.
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    null, null, design = FormBlocDesign.top(), items = listItems()
                ), avancedFlow
            )
        )
    }

    /**
     * The fields that need an id or a range pairing are created first, so their ids are stored and
     * both ends of each pair exist before checkRange is called. The returned list then lays them
     * out between labels and spacers.
     */
    private fun listItems(): List<StateFlow<FormItem>> {
        // Stored ids come back through toListInt and are mapped to strings so they match the
        // string ids of the catalog labels. For example, a stored category string that yields [1,
        // 3] selects the labels "1" and "3". For the PROGRAM open type the label with id "4" is
        // dropped. Every other open type keeps the full list.
        val categoryFlow = form.createCheck(
            data = CheckData(
                display = DisplayCheckSet.CHIP,
                disposition = DispositionSet.FLOW,
                // Programs do not offer category "4"
                labels = CatalogList.getList(PickerType.CATEGORY.property)
                    .filter { openType != ProductOpenType.PROGRAM || it.id != "4" },
                selectedIds = filters.categories.toListInt().map { it.toString() },
            )
        ).apply { categoryItemId = value.id }
        // The property type chips work like the categories but are never filtered by openType.
        // onDone reads them back through typeItemId.
        val typeFlow = form.createCheck(
            data = CheckData(
                display = DisplayCheckSet.CHIP,
                disposition = DispositionSet.FLOW,
                labels = CatalogList.getList(PickerType.TYPE.property),
                selectedIds = filters.propertyTypes.toListInt().map { it.toString() }
            )
        ).apply { typeItemId = value.id }
        // emptyIfZero makes a stored 0.0 show as an empty field. onDone turns a null input value
        // back into 0.0, so "no limit" and zero share one stored value. Area inputs allow 6
        // numeric characters.
        val areaMinFlow = form.createInput(
            data = InputData.default(
                text = filters.surfaceMin.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 6
                )
            )
        ).apply { areaMinItemId = value.id }
        val areaMaxFlow = form.createInput(
            data = InputData.default(
                text = filters.surfaceMax.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 6
                )
            )
        ).apply { areaMaxItemId = value.id }
        // The min and max flows are both created before this call, which receives the pair to keep
        // them related as a range. The same pattern is repeated for ground area, rooms, price,
        // bedrooms, floors and dates.
        checkRangeDouble(areaMinFlow, areaMaxFlow)
        val areaGroundMinFlow = form.createInput(
            data = InputData.default(
                text = filters.surfaceGroundMin.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 6
                )
            )
        ).apply { areaGroundMinItemId = value.id }
        val areaGroundMaxFlow = form.createInput(
            data = InputData.default(
                text = filters.surfaceGroundMax.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 6
                )
            )
        ).apply { areaGroundMaxItemId = value.id }
        checkRangeDouble(areaGroundMinFlow, areaGroundMaxFlow)
        // Room counts are limited to 2 characters and a maxValue of 20. They are still stored as
        // Double and read back with formatDouble.
        val roomMinFlow = form.createInput(
            data = InputData.default(
                text = filters.roomMin.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 2, maxValue = 20
                )
            )
        ).apply { roomMinItemId = value.id }
        val roomMaxFlow = form.createInput(
            data = InputData.default(
                text = filters.roomMax.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 2, maxValue = 20
                )
            )
        ).apply { roomMaxItemId = value.id }
        checkRangeDouble(roomMinFlow, roomMaxFlow)
        // Price is a whole number: nbCharsAfterComma is 0 and onDone parses it with formatInt.
        // Unlike area, it is formatted without emptyIfZero, so a stored 0 is not blanked out. The
        // field shows the current currency as its suffix and is added to
        // formHelper.listItemsWithCurrency.
        val priceMinFlow = form.createInput(
            data = InputData.default(
                text = filters.priceMin.formatToString(), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 15, nbCharsBeforeComma = 15, nbCharsAfterComma = 0
                ), textSuffix = formHelper.currentCurrency
            )
        ).apply { formHelper.listItemsWithCurrency.add(this) }.apply { priceMinItemId = value.id }
        val priceMaxFlow = form.createInput(
            data = InputData.default(
                text = filters.priceMax.formatToString(), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 15, nbCharsBeforeComma = 15, nbCharsAfterComma = 0
                ), textSuffix = formHelper.currentCurrency
            )
        ).apply { formHelper.listItemsWithCurrency.add(this) }.apply { priceMaxItemId = value.id }
        // The switch starts from filters.priceUnderRequest, and its id is kept so onDone can read
        // the switch back.
        val priceOnRequestFlow = form.createSwitch(
            label = getDictionary(Dictionary.Labels.price_on_request), isChecked = filters.priceUnderRequest
        ).apply { priceOnRequestItemId = value.id }
        // Price uses the Int range check, while the other numeric pairs use checkRangeDouble,
        // matching how each value is stored.
        checkRangeInt(priceMinFlow, priceMaxFlow)

        // Section labels are followed by a 16 spacer before their field, and sections are
        // separated by 32 spacers. The min and max sub-labels use the TITLE_S font in the
        // secondary label colour.
        return listOf(
            createLabel(Dictionary.Labels.country),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    getRealCountryNameByCodeUseCase.invoke(filters.country),
                    config = PickerValue.Single(filters.country, PickerType.COUNTRY)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.location),
            form.createSpace(16),
            form.createLocationMulti(
                LocationMultiData.location(listAddressListItem = AddressListItem.deserialize(filters.location))
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.group),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.GROUP,
                    labels = getPropertyLabels(
                        pickerType = PickerType.GROUP.property, ids = filters.groupe.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.step),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.STEP,
                    labels = getPropertyLabels(
                        pickerType = PickerType.STEP.property, ids = filters.steps.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.status),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.STATUS,
                    labels = getPropertyLabels(
                        pickerType = PickerType.STATUS.property, ids = filters.status.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.category),
            form.createSpace(16),
            categoryFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.property_type),
            form.createSpace(16),
            typeFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.area),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            areaMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            areaMaxFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.plot_of_land_area),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            areaGroundMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            areaGroundMaxFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.room),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            roomMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            roomMaxFlow,
            form.createSpace(32),
            formHelper.createLabel(Dictionary.Labels.currency),
            form.createSpace(16),
            currencyFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.price_capitalized),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            priceMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            priceMaxFlow,
            form.createSpace(16),
            priceOnRequestFlow
        )
    }


    /**
     * Builds the criteria shown in the collapsed bloc. As in listItems, the fields that need ids
     * or range pairing are created first.
     */
    private fun listItemsAdditional(): List<StateFlow<FormItem>> {
        // The crush switch takes its label from the dictionary label use case with the arguments
        // "tags" and 1, and it starts from filters.crush.
        val crushFlow = form.createSwitch(
            formHelper.getDictionaryLabelUseCase.invoke("tags", 1), filters.crush
        ).apply { crushItemId = value.id }
        // Bedroom bounds follow the same rules as rooms: 2 characters, a maxValue of 20, an empty
        // field for zero and a Double in storage.
        val bedRoomMinFlow = form.createInput(
            data = InputData.default(
                text = filters.bedroomMin.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 2, maxValue = 20
                )
            )
        ).apply { bedRoomMinItemId = value.id }
        val bedRoomMaxFlow = form.createInput(
            data = InputData.default(
                text = filters.bedroomMax.formatToString(emptyIfZero = true), editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER, maxLength = 2, maxValue = 20
                )
            )
        ).apply { bedRoomMaxItemId = value.id }
        checkRangeDouble(bedRoomMinFlow, bedRoomMaxFlow)
        // The floor pickers keep no item id. onDone tells them apart only by PickerType.FLOOR with
        // the indexes 0 and 1, so the min picker must stay ahead of the max picker. Each one shows
        // the catalog label for its stored value, and the value itself is kept as a string.
        val floorMinFlow = form.createPicker(
            PickerData.single(
                CatalogList.getLabel(PickerType.FLOOR, filters.floorMin),
                config = PickerValue.Single(value = filters.floorMin.toString(), type = PickerType.FLOOR)
            )
        )
        val floorMaxFlow = form.createPicker(
            PickerData.single(
                CatalogList.getLabel(PickerType.FLOOR, filters.floorMax),
                config = PickerValue.Single(value = filters.floorMax.toString(), type = PickerType.FLOOR)
            )
        )
        checkRangeFloor(floorMinFlow, floorMaxFlow)
        // Each date picker shows the stored date formatted for the app and holds it as a nullable
        // Long value. onDone converts it back with formHelper.getSavedDate and stores "" when that
        // returns null.
        val dateStartFlow = form.createPicker(
            PickerData.calendar(
                DateTimeInjector.formatDateTimeApp(filters.dateStart),
                config = PickerValue.Date(value = DateTimeInjector.toLongNullable(dat = filters.dateStart))
            )
        ).apply { dateStartItemId = value.id }
        val dateEndFlow = form.createPicker(
            PickerData.calendar(
                DateTimeInjector.formatDateTimeApp(filters.dateEnd),
                config = PickerValue.Date(value = DateTimeInjector.toLongNullable(dat = filters.dateEnd))
            )
        ).apply { dateEndItemId = value.id }
        checkRangeDate(dateStartFlow, dateEndFlow)

        // The user and agency pickers use the ADVANCED_SEARCH open types, while the residence
        // picker uses PRODUCT_EDITION. onDone must query each one with the same OpenType, or it
        // will not find the value.
        return listOf(
            form.createSpace(32),
            crushFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.agreements),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.AGREEMENT,
                    labels = getPropertyLabels(
                        pickerType = PickerType.AGREEMENT.property, ids = filters.mandats.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.users),
            form.createSpace(16),
            form.createPicker(
                PickerData.open(
                    form.getOpenLabel(OpenType.User(UserOpenType.ADVANCED_SEARCH), filters.users),
                    config = PickerValue.Open(filters.users, OpenType.User(UserOpenType.ADVANCED_SEARCH))
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.agency),
            form.createSpace(16),
            form.createPicker(
                PickerData.open(
                    form.getOpenLabel(OpenType.Agency(AgencyOpenType.ADVANCED_SEARCH), filters.agencies),
                    config = PickerValue.Open(filters.agencies, OpenType.Agency(AgencyOpenType.ADVANCED_SEARCH))
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.company),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    CatalogList.getLabel(PickerType.COMPANY, filters.company),
                    config = PickerValue.Single(filters.company.toString(), PickerType.COMPANY)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.network),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    CatalogList.getLabel(PickerType.NETWORK, filters.network),
                    config = PickerValue.Single(filters.network.toString(), PickerType.NETWORK)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.bedroom),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            bedRoomMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            bedRoomMaxFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.area_type),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.TYPE_OF_ROOM,
                    labels = getPropertyLabels(
                        pickerType = PickerType.TYPE_OF_ROOM.property, ids = filters.typeOfRooms.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.floor),
            form.createSpace(16),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.min),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            floorMinFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.max),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            floorMaxFlow,
            form.createSpace(32),
            createLabel(Dictionary.Labels.services),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.SERVICE,
                    labels = getPropertyLabels(
                        pickerType = PickerType.SERVICE.property, ids = filters.services.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.availabilities),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    CatalogList.getLabel(PickerType.AVAILABILITY, filters.availability),
                    config = PickerValue.Single(
                        value = filters.availability.toString(), type = PickerType.AVAILABILITY
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.residence),
            form.createSpace(16),
            form.createPicker(
                PickerData.open(
                    form.getOpenLabel(OpenType.Residence(ResidenceOpenType.PRODUCT_EDITION), filters.residence),
                    config = PickerValue.Open(filters.residence, OpenType.Residence(ResidenceOpenType.PRODUCT_EDITION))
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.activity),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.ACTIVITY,
                    labels = getPropertyLabels(
                        pickerType = PickerType.ACTIVITY.property, ids = filters.activites.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.condition),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.CONDITION,
                    labels = getPropertyLabels(
                        pickerType = PickerType.CONDITION.property, ids = filters.states.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.tags),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.TAGS,
                    labels = getPropertyLabels(
                        pickerType = PickerType.TAGS.property, ids = filters.attributs.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.standing),
            form.createSpace(16),
            form.createPickerMulti(
                PickerMultiData.default(
                    type = PickerType.STANDING,
                    labels = getPropertyLabels(
                        pickerType = PickerType.STANDING.property, ids = filters.standings.toListInt()
                    )
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.date),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    CatalogList.getLabel(PickerType.DATE_TYPE, filters.typeOfDate),
                    config = PickerValue.Single(
                        value = filters.typeOfDate.toString(), type = PickerType.DATE_TYPE
                    )
                )
            ),
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.start),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            dateStartFlow,
            form.createSpace(32),
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.end),
                    labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
                )
            ),
            form.createSpace(16),
            dateEndFlow
        )
    }

    /**
     * The stored filters for this openType are reset first, so the initialize call at the end
     * rebuilds the form from the reset values. Old items are cleared before the new blocs are
     * submitted. The emit runs in a coroutine on uiDispatcher, so it is not ordered against the
     * rebuild.
     */
    override fun onClear() {
        resetProductFiltersUseCase.invoke(type = openType)
        form.clearFlowItems()
        scope.launch(context = uiDispatcher) { ProductInjector.mutableFilterFlow.emit(openType) }
        initialize()
    }

    /**
     * copy keeps any stored field that is not listed here. Empty readings fall back to fixed
     * values: 0.0 or 0 for numeric inputs, -1 for single and open picker ids, and "" for dates.
     * For example, a priceMax input of "250000" is saved as 250000, and a null reading is saved as
     * 0.
     */
    override fun onDone() {
        // Each key below must match the PickerType, OpenType or item id used when the field was
        // built in listItems or listItemsAdditional.
        filters = filters.copy(
            country = form.getPickerSingleValue(PickerType.COUNTRY),
            location = AddressListItem.serialize(form.getLocationMultiValue()),
            groupe = form.getPickerMultiValue(PickerType.GROUP).toJsonString(),
            steps = form.getPickerMultiValue(PickerType.STEP).toJsonString(),
            status = form.getPickerMultiValue(PickerType.STATUS).toJsonString(),
            categories = form.getCheckValue(categoryItemId).toJsonString(),
            propertyTypes = form.getCheckValue(typeItemId).toJsonString(),
            surfaceMin = form.getInputValue(areaMinItemId)?.formatDouble() ?: 0.0,
            surfaceMax = form.getInputValue(areaMaxItemId)?.formatDouble() ?: 0.0,
            surfaceGroundMin = form.getInputValue(areaGroundMinItemId)?.formatDouble() ?: 0.0,
            surfaceGroundMax = form.getInputValue(areaGroundMaxItemId)?.formatDouble() ?: 0.0,
            roomMin = form.getInputValue(roomMinItemId)?.formatDouble() ?: 0.0,
            roomMax = form.getInputValue(roomMaxItemId)?.formatDouble() ?: 0.0,
            devise = form.getPickerSingleValue(PickerType.CURRENCY)?.toInt() ?: -1,
            priceMin = form.getInputValue(priceMinItemId)?.formatInt() ?: 0,
            priceMax = form.getInputValue(priceMaxItemId)?.formatInt() ?: 0,
            priceUnderRequest = form.getSwitchValue(priceOnRequestItemId),
            mandats = form.getPickerMultiValue(PickerType.AGREEMENT).toJsonString(),
            users = form.getPickerOpenValue(
                OpenType.User(
                    type = UserOpenType.ADVANCED_SEARCH
                )
            )?.toInt() ?: -1,
            agencies = form.getPickerOpenValue(OpenType.Agency(type = AgencyOpenType.ADVANCED_SEARCH))?.toInt()
                ?: -1,
            company = form.getPickerSingleValue(PickerType.COMPANY)?.toInt() ?: -1,
            network = form.getPickerSingleValue(PickerType.NETWORK)?.toInt() ?: -1,
            bedroomMin = form.getInputValue(bedRoomMinItemId)?.formatDouble() ?: 0.0,
            bedroomMax = form.getInputValue(bedRoomMaxItemId)?.formatDouble() ?: 0.0,
            typeOfRooms = form.getPickerMultiValue(PickerType.TYPE_OF_ROOM).toJsonString(),
            floorMin = form.getPickerSingleValue(PickerType.FLOOR, 0)?.toInt() ?: -1,
            floorMax = form.getPickerSingleValue(PickerType.FLOOR, 1)?.toInt() ?: -1,
            services = form.getPickerMultiValue(PickerType.SERVICE).toJsonString(),
            availability = form.getPickerSingleValue(PickerType.AVAILABILITY)?.toInt() ?: -1,
            residence = form.getPickerOpenValue(
                OpenType.Residence(
                    type = ResidenceOpenType.PRODUCT_EDITION
                )
            )?.toInt() ?: -1,
            activites = form.getPickerMultiValue(PickerType.ACTIVITY).toJsonString(),
            states = form.getPickerMultiValue(PickerType.CONDITION).toJsonString(),
            attributs = form.getPickerMultiValue(PickerType.TAGS).toJsonString(),
            standings = form.getPickerMultiValue(PickerType.STANDING).toJsonString(),
            typeOfDate = form.getPickerSingleValue(PickerType.DATE_TYPE)?.toInt() ?: -1,
            dateStart = formHelper.getSavedDate(form.getPickerDateValue(dateStartItemId)) ?: "",
            dateEnd = formHelper.getSavedDate(form.getPickerDateValue(dateEndItemId)) ?: "",
            crush = form.getSwitchValue(crushItemId),
        )

        println("product onDone agencies: ${filters.agencies}")
        // The filters are saved before the coroutine is launched, so the store already holds the
        // new values when openType is emitted on mutableFilterFlow.
        saveProductFiltersUseCase.invoke(filters = filters)
        // The emit runs on uiDispatcher. The onDone event is sent only after the emit and a 200 ms
        // delay, so listeners receive the filter change before the event.
        scope.launch(context = uiDispatcher) {
            ProductInjector.mutableFilterFlow.emit(openType)
            delay(200)
            sendEvent(ProductFilterControllerOnDoneClosure1x1)
        }
    }

}
