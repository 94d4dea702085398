/*
 * Backs the product information tab of the product edition screen, editing rooms, floor, view,
 * heating, water, condition, building, fees, visit and cadastre data. onProductUpdated stores the
 * product and its sub-objects, using empty instances for missing ones, then calls initialize.
 * initialize submits nine form blocs, and each list builder records the ids of the inputs it
 * creates in this controller's fields. saveProduct reads the edited values back, by those ids or
 * by PickerType, into copies of the sub-objects and returns a copy of the given product.
 * onProductUpdated must have run with a non-null product before initialize or saveProduct, since
 * both read the lateinit fields.
 */
package com.cynelia.app.screen.main.products.edition.information

import com.cynelia.app.datas.model.db.common.Water
import com.cynelia.app.datas.model.db.product.Construction
import com.cynelia.app.datas.model.db.product.FeatureView
import com.cynelia.app.datas.model.db.product.Floor
import com.cynelia.app.datas.model.db.product.Heating
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.datas.model.db.product.ProductResidence
import com.cynelia.app.datas.model.db.product.Visit
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DispositionDoubleSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt

/**
 * Works as one tab of ProductEditionController through ProductEditionInterface, and builds and
 * reads its form with the BaseFormController helpers.
 */
class ProductInformationEditionController(scope: CoroutineScope) : BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface {

    /**
     * The lateinit fields are set only in onProductUpdated. Reading any of them before that throws
     * UninitializedPropertyAccessException, so saveProduct and initialize need a product to have
     * been delivered first.
     */
    private lateinit var product: Product
    private lateinit var featureView: FeatureView
    private lateinit var orientations: List<String>
    private lateinit var heating: Heating
    private lateinit var water: Water
    private lateinit var visit: Visit
    private lateinit var residence: ProductResidence
    private lateinit var floor: Floor
    private lateinit var construction: Construction
    /**
     * Holds the price currency of the current product ("EUR" when there is none). It is shown as
     * the suffix of the renovation cost input.
     */
    private var currency: String = ""

    /**
     * Each item id stays -1 until the list builder that creates the item runs in initialize. Each
     * call to initialize replaces the ids with those of the new items, so saveProduct always reads
     * from the items built last.
     */
    private var productRoomItemId = -1
    private var floorLevelItemId = -1
    private var constructionRenovationYearItemId = -1
    private var constructionRenovationCostItemId = -1
    private var productStyleItemId = -1

    private var residenceFacadeItemId = -1
    private var residenceLengthItemId = -1
    private var residenceHeightItemId = -1
    private var floorItemId = -1
    private var constructionYearItemId = -1

    /**
     * These ids cover the visit bloc. The date picker id is kept because saveProduct reads the
     * date by id, not by PickerType.
     */
    private var visitReferenceItemId = -1
    private var visitCommentItemId = -1
    private var visitSignageAtItemId = -1

    /**
     * These ids cover the cadastre bloc inputs built in listItemsRegister.
     */
    private var registerReferenceItemId = -1
    private var registerLotItemId = -1
    private var registerBlocItemId = -1
    private var registerStairItemId = -1

    /**
     * This id is for the fees input only. The period picker next to it is read back by
     * PickerType.PERIOD.
     */
    private var feesInputItemId = -1

    /**
     * The tab is offered for every product, with no condition on its content.
     */
    override fun tabCanBeDisplayed(): Boolean {
        return true
    }

    /**
     * A null product is ignored. The previous state and form stay as they were, and the form is
     * not rebuilt.
     */
    override fun onProductUpdated(productUpdated: Product?) {
        productUpdated?.let {
            product = it

            // Example: a product with no price, or a price without a currency, gets "EUR" as the
            // suffix.
            currency = it.price?.currency ?: "EUR"

            // Each missing sub-object is replaced by a default instance. The builders and
            // saveProduct can then read fields and call copy without null checks, and saving
            // writes the default back even if nothing was edited.
            floor = product.floor ?: Floor()
            featureView = product.featureView ?: FeatureView()
            // Orientations are copied as the product's list, with no fallback. The view bloc then
            // uses them to preselect the orientation choices.
            orientations = product.orientations
            heating = product.heating ?: Heating()
            water = product.water ?: Water()
            construction = product.construction ?: Construction()
            visit = product.visit ?: Visit()
            residence = product.residence ?: ProductResidence()

            // Rebuilds every bloc from the fields just set, so the form always shows the latest
            // product.
            initialize()
        }
    }

    /**
     * Writes the form into saveProduct, the product passed in by the edition screen, and not into
     * the stored product. The stored product is still used for the rooms comparison. Each
     * sub-object field is reassigned, so later builds start from the saved values.
     */
    override fun saveProduct(saveProduct: Product): Product {
        // The floor type comes from the single FLOOR picker. The level count and floor count come
        // from the two numeric inputs, turned to Int by formatInt. An empty picker or input gives
        // null, which clears that field.
        floor = floor.copy(
            typeId = form.getPickerSingleValue(PickerType.FLOOR)?.formatInt(),
            levels = form.getInputValue(floorLevelItemId)?.formatInt(),
            floors = form.getInputValue(floorItemId)?.formatInt()
        )
        // The landscape ids from the multi picker are stored as strings, the same form used to
        // preselect them in listItemsView.
        featureView = featureView.copy(
            typeId = form.getPickerSingleValue(PickerType.VIEW_TYPE)?.formatInt(),
            landscapeIds = form.getPickerMultiValue(PickerType.VIEW_LANDSCAPE)
                .map { it.toString() }
        )
        // Device and energy are multi pickers stored as string lists, while access is a single
        // picker stored as an Int. This matches the three pickers built in listItemsHeating.
        heating = heating.copy(
            deviceId = form.getPickerMultiValue(PickerType.HEATING_DEVICE).map { it.toString() },
            accessId = form.getPickerSingleValue(PickerType.HEATING_ACCESS)?.formatInt(),
            typeId = form.getPickerMultiValue(PickerType.HEATING_ENERGY).map { it.toString() }
        )
        // All three water values come from single pickers keyed by their PickerType, so a picker's
        // position in the bloc has no effect on which field it fills.
        water = water.copy(
            deviceId = form.getPickerSingleValue(PickerType.WATER_DEVICE)?.formatInt(),
            accessId = form.getPickerSingleValue(PickerType.WATER_ACCESS)?.formatInt(),
            wasteId = form.getPickerSingleValue(PickerType.WATER_WASTE)?.formatInt()
        )
        // The construction and renovation years and the renovation cost are stored as the raw
        // input strings, with no numeric conversion. The construction methods are the multi picker
        // selection as strings.
        construction = construction.copy(
            constructionYear = form.getInputValue(constructionYearItemId),
            renovationYear = form.getInputValue(constructionRenovationYearItemId),
            renovationCost = form.getInputValue(constructionRenovationCostItemId),
            methods = form.getPickerMultiValue(PickerType.CONSTRUCTION_METHOD)
                .map { it.toString() }
        )
        // Example: a height typed as "12.5" is parsed to 12.5 by formatDouble and saved as 13 by
        // roundToInt. A length of "12.5" is saved as 12.5. The fees go through formatDouble, and
        // the facades through formatInt.
        residence = residence.copy(
            fees = form.getInputValue(feesInputItemId)?.formatDouble(),
            period = form.getPickerSingleValue(PickerType.PERIOD)?.formatInt(),
            facades = form.getInputValue(residenceFacadeItemId)?.formatInt(),
            length = form.getInputValue(residenceLengthItemId)?.formatDouble(),
            height = form.getInputValue(residenceHeightItemId)?.formatDouble()?.roundToInt()
        )
        // The contact is the one picked in the visit bloc.
        visit = visit.copy(
            contactId = form.getPickerOpenValue(OpenType.Contact(ContactOpenType.PRODUCT)),
            comment = form.getInputValue(visitCommentItemId),
            keyReference = form.getInputValue(visitReferenceItemId),
            keyPlaceId = form.getPickerSingleValue(PickerType.KEY)?.formatInt(),
            signageId = form.getPickerSingleValue(PickerType.SIGNAGE)?.formatInt(),
            signageAt = formHelper.getSavedDate(form.getPickerDateValue(visitSignageAtItemId))
        )

        // An empty rooms input is stored as 0.0 and an empty style as "". This matches
        // listItemsInformation, which shows 0.0 rooms as an empty field. Rooms left as shown,
        // rounded, keep the product's own value.
        val productUpdated = saveProduct.copy(
            rooms = form.getInputValue(productRoomItemId)?.takeIf { it != product.rooms.roundToInt().toString() }?.formatDouble() ?: product.rooms,
            orientations = form.getPickerMultiValue(PickerType.VIEW_ORIENTATION).map { it.toString() },
            conditionId = form.getPickerSingleValue(PickerType.CONDITION)?.formatInt(),
            style = form.getInputValue(productStyleItemId) ?: "",
            standingId = form.getPickerSingleValue(PickerType.STANDING)?.formatInt(),
            cadastreReference = form.getInputValue(registerReferenceItemId),
            lotReference = form.getInputValue(registerLotItemId),
            stairsReference = form.getInputValue(registerStairItemId),
            blockName = form.getInputValue(registerBlocItemId),
            residence = residence,
            floor = floor,
            featureView = featureView,
            water = water,
            heating = heating,
            construction = construction,
            visit = visit
        )

        // The sub-objects assigned above stay in the fields, so saving twice in a row writes the
        // same values again.
        return productUpdated
    }


    //region FORM
    fun initialize() {
        // The nine blocs are submitted in a fixed order: details, view, heating, water, condition,
        // building, fees, visit and signage, then cadastre. Only the first bloc gets the top
        // design. The builder calls made here also assign the item ids that saveProduct reads
        // later.
        form.submitBlocs(listOf(
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.details),
                items = listItemsInformation(),
                design = FormBlocDesign.top()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.view),
                items = listItemsView()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.heating),
                items = listItemsHeating()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.water),
                items = listItemsWater()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.condition),
                items = listItemsCondition()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.building),
                items = listItemsBuilding()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.fees),
                items = listItemsFees()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.visit) + " / "
                        + getDictionary(Dictionary.Labels.signage),
                items = listItemsVisit()
            ),
            form.createBlocProvider(
                label = getDictionary(Dictionary.Labels.cadastre),
                items = listItemsRegister()
            )
        ).toList())
    }

    /**
     * Builds the details bloc: the rooms input, the floor type picker and the level count input.
     */
    private fun listItemsInformation(): List<StateFlow<FormItem>> {
        /// rooms
        val productRoomInput = form.createInput(
            data = InputData.default(
                text = if (product.rooms == 0.0) "" else product.rooms.roundToInt().toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 6,
                    nbCharsAfterComma = 1,
                    nbCharsBeforeComma = 4,
                    maxValue = 9999,
                )
            )
        )
        // The id is read from the created item's current value. saveProduct uses it to look up the
        // rooms text.
        productRoomItemId = productRoomInput.value.id

        /// Level
        val floorLevelInput = form.createInput(
            data = InputData.default(
                text = floor.levels?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 11,
                    nbCharsBeforeComma = 11,
                    nbCharsAfterComma = 0,
                )
            )
        )
        // Without this id, saveProduct could not read the level count back, and floor.levels would
        // be taken from item -1.
        floorLevelItemId = floorLevelInput.value.id

        // The floor type picker is preselected from floor.typeId, with its label taken from the
        // FLOOR catalog.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.rooms_capitalized),
            form.createSpace(16),
            productRoomInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.floor_capitalized),
            form.createSpace(16),
            form.createPicker(PickerData.single(
                label = CatalogList.getLabel(PickerType.FLOOR, floor.typeId),
                config = PickerValue.Single(floor.typeId.toString(), PickerType.FLOOR)
            )),
            form.createSpace(32),
            createLabel(Dictionary.Labels.levels),
            form.createSpace(16),
            floorLevelInput
        )
    }

    /**
     * Builds the view bloc. The type picker is preselected from featureView.typeId. The two multi
     * pickers are preselected by keeping only the catalog entries whose id appears in the stored
     * list.
     */
    private fun listItemsView(): List<StateFlow<FormItem>> {
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.view),
            form.createSpace(32),
            form.createLabel(LabelData(
                label = getDictionary(Dictionary.Labels.type),
                labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
            )),
            form.createSpace(8),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.VIEW_TYPE, featureView.typeId),
                    config = PickerValue.Single(featureView.typeId.toString(), PickerType.VIEW_TYPE)
                ),
            ),
            form.createSpace(32),
            form.createLabel(LabelData(
                label = getDictionary(Dictionary.Labels.direction_view),
                labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
            )),
            form.createSpace(8),
            form.createPickerMulti(PickerMultiData.default(
                type = PickerType.VIEW_LANDSCAPE,
                labels = CatalogList.getList(PickerType.VIEW_LANDSCAPE.property).filter { featureView.landscapeIds.contains(it.id) },
            )),
            form.createSpace(32),
            createLabel(Dictionary.Labels.orientation),
            form.createSpace(16),
            form.createPickerMulti(PickerMultiData.default(
                type = PickerType.VIEW_ORIENTATION,
                labels = CatalogList.getList(PickerType.VIEW_ORIENTATION.property).filter { orientations.contains(it.id) },
            )),
        )
    }

    /**
     * Builds the heating bloc. Device and energy preselect the catalog entries whose ids appear in
     * heating.deviceId and heating.typeId. The access picker shows the catalog label for
     * heating.accessId.
     */
    private fun listItemsHeating(): List<StateFlow<FormItem>> {
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.appliance),
            form.createSpace(16),
            form.createPickerMulti(PickerMultiData.default(
                type = PickerType.HEATING_DEVICE,
                labels = CatalogList.getList(PickerType.HEATING_DEVICE.property).filter { heating.deviceId.contains(it.id) },
            )),
            form.createSpace(32),
            createLabel(Dictionary.Labels.energy),
            form.createSpace(16),
            form.createPickerMulti(PickerMultiData.default(type = PickerType.HEATING_ENERGY,
                labels = CatalogList.getList(PickerType.HEATING_ENERGY.property).filter { heating.typeId.contains(it.id) })),
            form.createSpace(32),
            createLabel(Dictionary.Labels.access),
            form.createSpace(16),
            form.createPicker(PickerData.single(
                label = CatalogList.getLabel(PickerType.HEATING_ACCESS, heating.accessId),
                config = PickerValue.Single(heating.accessId.toString(), PickerType.HEATING_ACCESS)
            ))
        )
    }

    /**
     * Each label here sits above the picker of its own PickerType. The pickers are mapped back by
     * type in saveProduct, not by their place in this list.
     */
    private fun listItemsWater(): List<StateFlow<FormItem>> {
        // The hot water title is followed by three single pickers, one each for device, access and
        // waste water. Each is preselected from the matching water field.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.hot_water),
            form.createSpace(24),

            // Heating Device
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.heating_device),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.WATER_DEVICE, water.deviceId),
                    config = PickerValue.Single(water.deviceId.toString(), PickerType.WATER_DEVICE)
                )
            ),
            form.createSpace(16),

            // Access to heating
            form.createLabel(
                LabelData(
                    label = getDictionary(Dictionary.Labels.heating_access),
                    labelConfig = LabelConfig(
                        fontSet = FontSet.TITLE_S,
                        color = ColorSet.Label.SECONDARY
                    )
                )
            ),
            form.createSpace(8),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.WATER_ACCESS, water.accessId),
                    config = PickerValue.Single(water.accessId.toString(), PickerType.WATER_ACCESS)
                )
            ),
            form.createSpace(32),

            // Waste water
            createLabel(Dictionary.Labels.waste_water),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.WATER_WASTE, water.wasteId),
                    config = PickerValue.Single(water.wasteId.toString(), PickerType.WATER_WASTE)
                )
            )
        )
    }

    /**
     * Builds the condition bloc: the condition picker, renovation year and cost inputs, the
     * standing picker and a free text style input. Only the inputs need their ids kept.
     */
    private fun listItemsCondition(): List<StateFlow<FormItem>> {
        /// Renovation year
        val renovationYearInput = form.createInput(
            data = InputData.default(
                text = construction.renovationYear,
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 4,
                    maxValue = 9999,
                    nbCharsBeforeComma = 4,
                    nbCharsAfterComma = 0
                )
            )
        )
        // The renovation year accepts up to four digits with no decimals, and values up to 9999.
        constructionRenovationYearItemId = renovationYearInput.value.id

        /// Renovation Cost
        val renovationCostInput = form.createInput(
            data = InputData.default(
                text = construction.renovationCost,
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 18,
                    nbCharsAfterComma = 2,
                    nbCharsBeforeComma = 15
                ),
                textSuffix = currency
            )
        )
        // The cost accepts up to 15 integer digits and 2 decimals, and shows the product currency
        // as a suffix. The currency is only display text and is not part of the saved value.
        constructionRenovationCostItemId = renovationCostInput.value.id

        /// style
        val productStyleInput = form.createInput(
            data = InputData.default(text = product.style)
        )
        // The style input has no edit limits. saveProduct stores an empty string when it reads no
        // value.
        productStyleItemId = productStyleInput.value.id

        // The condition and standing pickers are preselected from product.conditionId and
        // product.standingId. saveProduct reads them back by PickerType.CONDITION and
        // PickerType.STANDING.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.condition),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.CONDITION, product.conditionId),
                    config = PickerValue.Single(product.conditionId.toString(), PickerType.CONDITION)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.renovation_year),
            form.createSpace(16),
            renovationYearInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.renovation_cost),
            form.createSpace(16),
            renovationCostInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.standing),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.STANDING, product.standingId),
                    config = PickerValue.Single(product.standingId.toString(), PickerType.STANDING)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.style),
            form.createSpace(16),
            productStyleInput
        )
    }

    /**
     * Facades accept 0 to 99 as an integer. Length and height allow five integer digits and two
     * decimals, shown with an "m" suffix; the height is saved rounded to a whole number.
     */
    private fun listItemsBuilding(): List<StateFlow<FormItem>> {
        /// Facades
        val facadesInput = form.createInput(
            data = InputData.default(
                text = residence.facades?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 2,
                    nbCharsBeforeComma = 2,
                    nbCharsAfterComma = 0,
                    maxValue = 99
                )
            )
        )
        // Keeps the facades input id so saveProduct can convert its text with formatInt.
        residenceFacadeItemId = facadesInput.value.id

        /// Length
        val lengthInput = form.createInput(
            data = InputData.default(
                text = residence.length?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 8,
                    nbCharsBeforeComma = 5,
                    nbCharsAfterComma = 2
                ),
                textSuffix = "m"
            )
        )
        // The length is shown from residence.length with Double.toString. Example: 12.0 appears as
        // "12.0".
        residenceLengthItemId = lengthInput.value.id

        /// Height
        val heightInput = form.createInput(
            data = InputData.default(
                text = residence.height?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 8,
                    nbCharsBeforeComma = 5,
                    nbCharsAfterComma = 2
                ),
                textSuffix = "m"
            )
        )
        // The height is shown from residence.height through toString. saveProduct parses it as a
        // decimal, so a typed fraction is rounded away when saved.
        residenceHeightItemId = heightInput.value.id

        /// Floors
        val floorInput = form.createInput(
            data = InputData.default(
                text = floor.floors?.toString()
            )
        )
        // The floor count input has no edit limits, unlike the others here. Its text is converted
        // with formatInt in saveProduct.
        floorItemId = floorInput.value.id

        /// Year
        val yearInput = form.createInput(
            data = InputData.default(
                text = construction.constructionYear,
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 4,
                    maxValue = 9999,
                    nbCharsBeforeComma = 4,
                    nbCharsAfterComma = 0
                )
            )
        )
        // The construction year input has the same limits as the renovation year: four digits, no
        // decimals, and at most 9999.
        constructionYearItemId = yearInput.value.id

        // Construction methods are preselected by keeping the catalog entries whose ids are in
        // construction.methods. Each input follows its own label in the order facades, length,
        // height, floors and year.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.construction_method),
            form.createSpace(16),
            form.createPickerMulti(PickerMultiData.default(
                type = PickerType.CONSTRUCTION_METHOD,
                labels = CatalogList.getList(PickerType.CONSTRUCTION_METHOD.property).filter { construction.methods.contains(it.id) }
            )),
            form.createSpace(32),
            createLabel(Dictionary.Labels.facades),
            form.createSpace(16),
            facadesInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.length),
            form.createSpace(16),
            lengthInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.height),
            form.createSpace(16),
            heightInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.number_of_floors),
            form.createSpace(16),
            floorInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.built_in),
            form.createSpace(16),
            yearInput
        )
    }

    /**
     * Builds the fees bloc: one decimal amount input joined with a period picker in a single
     * combined item.
     */
    private fun listItemsFees(): List<StateFlow<FormItem>> {
        /// Input
        val feesInput = form.createInput(
            data = InputData.default(
                text = residence.fees.formatToString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    maxLength = 16,
                    nbCharsAfterComma = 2,
                    nbCharsBeforeComma = 13
                )
            )
        )
        // The amount allows 13 integer digits and 2 decimals. Its start text comes from
        // residence.fees through formatToString.
        feesInputItemId = feesInput.value.id

        // createInputPicker places the fees input and the period picker side by side using the
        // INPUT_PICKER layout. The period picker has an empty placeholder and is preselected from
        // residence.period.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.amount),
            form.createSpace(16),
            form.createInputPicker(
                dispositionDouble = DispositionDoubleSet.INPUT_PICKER,
                input = feesInput,
                picker = form.createPicker(
                    PickerData.single(
                        label = CatalogList.getLabel(PickerType.PERIOD, residence.period),
                        config = PickerValue.Single(residence.period.toString(), PickerType.PERIOD),
                        placeholder = ""
                    )
                )
            )
        )
    }

    /**
     * Builds the visit and signage bloc: contact, key place, key reference, comment, signage type
     * and signage date.
     */
    private fun listItemsVisit(): List<StateFlow<FormItem>> {
        /// Input
        val referenceInput = form.createInput(
            data = InputData.default(
                text = visit.keyReference,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 10
                )
            )
        )
        // The key reference allows general text of at most 10 characters.
        visitReferenceItemId = referenceInput.value.id

        /// Input
        val commentInput = form.createInput(
            data = InputData.defaultMultiline(
                text = visit.comment
            )
        )
        // The comment uses the multiline input variant and has no length limit set here.
        visitCommentItemId = commentInput.value.id

        /// Calendar
        val signageAtPicker = form.createPicker(
            PickerData.calendar(
                label = DateTimeInjector.formatDateTimeApp(visit.signageAt),
                config = PickerValue.Date(DateTimeInjector.toLongNullable(visit.signageAt))
            )
        )
        // The date picker shows visit.signageAt formatted for the app and holds it as a nullable
        // long value. saveProduct reads the picked value by this id and converts it with
        // formHelper.getSavedDate.
        visitSignageAtItemId = signageAtPicker.value.id

        // The contact picker is an open picker of type Contact(PRODUCT). saveProduct reads it back
        // with that same OpenType, so the two must stay identical for the contact to be saved.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.contact),
            form.createSpace(16),
            form.createPicker(
                PickerData.open(
                    label = form.getOpenLabel(OpenType.Contact(ContactOpenType.PRODUCT), visit.contactId),
                    config = PickerValue.Open(visit.contactId, OpenType.Contact(ContactOpenType.PRODUCT))
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.key),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.KEY, visit.keyPlaceId),
                    config = PickerValue.Single(visit.keyPlaceId.toString(), PickerType.KEY)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.reference),
            form.createSpace(16),
            referenceInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.visit_comment),
            form.createSpace(16),
            commentInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.signage),
            form.createSpace(16),
            form.createPicker(
                PickerData.single(
                    label = CatalogList.getLabel(PickerType.SIGNAGE, visit.signageId),
                    config = PickerValue.Single(visit.signageId.toString(), PickerType.SIGNAGE)
                )
            ),
            form.createSpace(32),
            createLabel(Dictionary.Labels.set_up_at),
            form.createSpace(16),
            signageAtPicker
        )
    }

    /**
     * Builds the cadastre bloc: four free text inputs for cadastre reference, lot, block and
     * stairs.
     */
    private fun listItemsRegister(): List<StateFlow<FormItem>> {
        /// Input
        val cadastreReferenceInput = form.createInput(
            data = InputData.default(
                text = product.cadastreReference,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 50
                )
            )
        )
        // The cadastre reference allows up to 50 characters. The lot allows 10, the block 30 and
        // the stairs 10.
        registerReferenceItemId = cadastreReferenceInput.value.id

        /// Input
        val cadastreLotReferenceInput = form.createInput(
            data = InputData.default(
                text = product.lotReference,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 10
                )
            )
        )
        // The lot input id is used by saveProduct to fill lotReference.
        registerLotItemId = cadastreLotReferenceInput.value.id

        /// Input
        val cadastreBlocInput = form.createInput(
            data = InputData.default(
                text = product.blockName,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 30
                )
            )
        )
        // The block input is shown third but is read into blockName by its id, so its place in the
        // list has no effect on saving.
        registerBlocItemId = cadastreBlocInput.value.id

        /// Input
        val cadastreStairInput = form.createInput(
            data = InputData.default(
                text = product.stairsReference,
                editParams = EditParams(
                    keyboardType = KeyboardType.GENERAL,
                    maxLength = 10
                )
            )
        )
        // The stairs input id is used by saveProduct to fill stairsReference.
        registerStairItemId = cadastreStairInput.value.id

        // Each input sits below its own label, with 32 spacing between the pairs and 16 between a
        // label and its input.
        return listOf(
            form.createSpace(16),
            createLabel(Dictionary.Labels.cadastre_reference),
            form.createSpace(16),
            cadastreReferenceInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.lot_reference),
            form.createSpace(16),
            cadastreLotReferenceInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.block_reference),
            form.createSpace(16),
            cadastreBlocInput,
            form.createSpace(32),
            createLabel(Dictionary.Labels.stairs_reference),
            form.createSpace(16),
            cadastreStairInput
        )
    }
    //endregion
}
