package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.SharedCommon
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.request.RequestRegulation
import com.cynelia.app.datas.model.db.request.Search
import com.cynelia.app.extensions.formatFloatToString
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaAddType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaEditType
import com.cynelia.app.models.product.search.CriteriaItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.EntityController
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.catalog.general.GetLabelUseCase

class RequestEditionController :
    EntityController<RequestEditionState, RequestEditionEvent, RequestEditionInteraction>() {

    /**
     * The lateinit fields must all be assigned before createBlocCriteria runs. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var search: Search
    private lateinit var currentRegulations: MutableList<RequestRegulation>
    private lateinit var currentTypesIds: List<Int>
    private lateinit var currentTagsIds: List<Int>
    private lateinit var currentCustomTagsIds: List<Int>
    private lateinit var currentServicesIds: List<Int>
    private lateinit var currentActivitiesIds: List<Int>
    private lateinit var currentAreas: MutableList<Areas>
    private lateinit var currentProximitiesIds: List<Int>
    /**
     * unitArea is the unit shown next to the min and max area fields. It is a separate field from
     * the area unit chosen in the areas list.
     */
    private var unitArea: String = "m²"

    /**
     * Each call to createBlocCriteria consumes the current value and then increments it, so bloc
     * ids are unique within this controller.
     */
    private var currentBlocId = 0

    private val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getLabelUseCase = GetLabelUseCase()

    private var comparatorType: Int = 0
    private var comparatorSymbol = 1
    private var comparatorNb = 0

    // Builds the criteria bloc of the request from the search values, the selected ids,
    // the added areas and the added regulations; the bloc id is taken from the counter.
    private fun createBlocCriteria(): CriteriaBloc {
        // The items list mixes fixed items with two spread arrays. The areas and regulations
        // sections each expand to a header, then two items per added entry, then an add button and
        // a trailing space. For example, 2 areas produce 2 + 4 + 2 = 8 items.
        val bloc = CriteriaBloc(
            id = currentBlocId,
            items = listOf(
                CriteriaItem.CriteriaSpace(16),
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.criteria), asTitle = true),
                CriteriaItem.CriteriaSpace(32),

                // categories
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.category)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listCategories.firstOrNull {
                        // Single-choice lists show the name of the first entry whose id matches.
                        // With no match, or a null id, labelSelected is null and the placeholder
                        // is shown instead.
                        it.id == search.categoryId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_category),
                    type = DialogListSingleType.CATEGORIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // subcategories
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.subcategory)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listSubCategoriesExtended.firstOrNull {
                        it.id == search.subcategoryId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_a_subcategory),
                    type = DialogListSingleType.SUB_CATEGORIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.type)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listProductTypes.filter {
                        // Multi-choice labels follow the order of the shared list, not the order
                        // of the selected ids. Ids with no matching entry are silently dropped,
                        // and duplicate ids produce only one label.
                        currentTypesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_types),
                    type = DialogListMultiType.PRODUCT_TYPES
                ),
                CriteriaItem.CriteriaSpace(32),

                // subtype
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.subtype)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listSubProductTypes.firstOrNull {
                        it.id == search.subtypeId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_type),
                    type = DialogListSingleType.SUB_TYPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // activity type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.activities)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listActivities
                        .filter { currentActivitiesIds.contains(it.id) }
                        .map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_activityies),
                    type = DialogListMultiType.PRODUCT_ACTIVITIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // margin
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.margin)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaEdit(
                    value = search.margin?.toString() ?: "0",
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.MARGIN,
                    unit = "%",
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 3,
                        max = 100
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                //nb room bedroom
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.rooms_capitalized)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaCompare(
                    editType = CriteriaEditType.ROOM_BEDROOM,
                    comparator = SharedCommon.Lists.listComparatorSymbol.first {
                        // This uses first, not firstOrNull, so if comparatorSymbol matches no id
                        // in listComparatorSymbol the call throws NoSuchElementException. The
                        // elvis fallback to entry 0 only covers a match whose name_value is null,
                        // and the !! on entry 0 throws if that entry has no name_value.
                        it.id == comparatorSymbol
                    }.name_value ?: SharedCommon.Lists.listComparatorSymbol[0].name_value!!,
                    comparatorType = DialogListSingleType.COMPARE_SYMBOL,
                    value = comparatorNb.toString(),
                    unit = SharedCommon.Lists.listRoomBedroom[comparatorType].name,
                    unitType = DialogListSingleType.COMPARE_TYPE,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 2,
                        separatorPrecision = 2,
                        min = 0,
                        max = 99
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // areas min max
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listUnitOfMeasures.firstOrNull {
                        // When areaUnitId matches no unit, labelSelected is null and, with an
                        // empty placeholder, the header is the only text left for this field.
                        it.id == search.areaUnitId
                    }?.name_value,
                    placeHolder = "",
                    type = DialogListSingleType.AREA,
                    header = getDictionaryLabelUseCase(Dictionary.Labels.areas)
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.min), isSubtitle = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.areaMin.formatFloatToString(),
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.SURFACE_MIN,
                    unit = unitArea,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 5,
                        separatorPrecision = 5,
                        min = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.max), isSubtitle = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.areaMax?.toString() ?: "0",
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.SURFACE_MAX,
                    unit = unitArea,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 5,
                        separatorPrecision = 5,
                        min = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // prices min max
                CriteriaItem.CriteriaList(
                    labelSelected = search.priceCurrency ?: "",
                    placeHolder = "",
                    type = DialogListSingleType.DEVISE,
                    header = getDictionaryLabelUseCase(Dictionary.Labels.price_capitalized)
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.min), isSubtitle = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.priceMin?.toString() ?: "0",
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.PRICE_MIN,
                    unit = search.priceCurrency,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 15,
                        separatorPrecision = 15,
                        min = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaLabel(getDictionaryLabelUseCase(Dictionary.Labels.max), isSubtitle = true),
                CriteriaItem.CriteriaSpace(8),
                CriteriaItem.CriteriaEdit(
                    value = search.priceMax?.toString() ?: "0",
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = CriteriaEditType.PRICE_MAX,
                    unit = search.priceCurrency,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 15,
                        separatorPrecision = 15,
                        min = 0
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // floor
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.floor_capitalized)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaCompare(
                    editType = CriteriaEditType.FLOOR,
                    comparator = SharedCommon.Lists.listComparatorSymbol.firstOrNull {
                        // Unlike the rooms comparator above, this lookup uses firstOrNull, so a
                        // floorEqual with no matching symbol, including null, falls back to the
                        // name_value of entry 0.
                        it.id == search.floorEqual
                    }?.name_value ?: SharedCommon.Lists.listComparatorSymbol[0].name_value!!,
                    comparatorType = DialogListSingleType.COMPARE_SYMBOL_FLOOR,
                    value = null,
                    unit = SharedCommon.Lists.listFloors.firstOrNull {
                        it.id == search.floorId
                    }?.name ?: "",
                    unitType = DialogListSingleType.FLOOR,
                    editParams = EditParams(
                        type = KeyboardType.NUMBER,
                        maxDigit = 2,
                        separatorPrecision = 2,
                        min = 0,
                        max = 99
                    )
                ),
                CriteriaItem.CriteriaSpace(32),

                // condition
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.condition)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listConditions.firstOrNull {
                        it.id == search.conditionId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_conditions),
                    type = DialogListSingleType.CONDITION
                ),
                CriteriaItem.CriteriaSpace(32),

                // availability
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.availability)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listAvailabilities.firstOrNull {
                        it.id == search.availabilityId
                    }?.name,
                    placeHolder = SharedCommon.Lists.uninformed,
                    type = DialogListSingleType.AVAILABILITY
                ),
                CriteriaItem.CriteriaSpace(32),

                // view type
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.view_type)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listViewTypes.firstOrNull {
                        it.id == search.viewTypeId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_view_type),
                    type = DialogListSingleType.VIEW_TYPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // view
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.direction_view)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listViewLandscapes.firstOrNull {
                        it.id == search.viewId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_the_direction_type),
                    type = DialogListSingleType.VIEW_LANDSCAPE
                ),
                CriteriaItem.CriteriaSpace(32),

                // standings
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.standing)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaList(
                    labelSelected = SharedCommon.Lists.listStandings.firstOrNull {
                        it.id == search.standingId
                    }?.name,
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_standings),
                    type = DialogListSingleType.STANDING
                ),
                CriteriaItem.CriteriaSpace(32),

                // tags
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.tags)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listTags.filter {
                        currentTagsIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_tags),
                    type = DialogListMultiType.TAGS
                ),
                CriteriaItem.CriteriaSpace(32),

                // custom tags
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.custom_tags)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listAttributsCustom.filter {
                        // Custom attributes may have no name. Those entries still produce an empty
                        // label, so the label count matches the number of matched ids.
                        currentCustomTagsIds.contains(it.id)
                    }.map { it.name ?: "" },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_tags),
                    type = DialogListMultiType.ATTRIBUTS_CUSTOM
                ),
                CriteriaItem.CriteriaSpace(32),

                // services
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.services)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listServices.filter {
                        currentServicesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_services),
                    type = DialogListMultiType.PRODUCT_SERVICES
                ),
                CriteriaItem.CriteriaSpace(32),

                // proximities
                createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.proximity)),
                CriteriaItem.CriteriaSpace(16),
                CriteriaItem.CriteriaMulti(
                    labels = SharedCommon.Lists.listProximities.filter {
                        currentProximitiesIds.contains(it.id)
                    }.map { it.name },
                    placeHolder = getDictionaryLabelUseCase(Dictionary.Labels.select_proximities),
                    type = DialogListMultiType.PROXIMITIES
                ),
                CriteriaItem.CriteriaSpace(32),

                // areas
                *(listOf(
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.areas)),
                    CriteriaItem.CriteriaSpace(16)
                ) + currentAreas.mapIndexed { index, item ->
                    listOf(
                        CriteriaItem.CriteriaAddedItem(
                            type = CriteriaAddType.SURFACE,
                            position = index,
                            value = item.number?.toString() ?: "0",
                            label = item.roomId?.let { getLabelUseCase("property_areas", it) } ?: "",
                            subLabel = getSurfacesLabel(item)
                        ),
                        CriteriaItem.CriteriaSpace(16)
                    )
                }.flatten() + listOf(
                    CriteriaItem.CriteriaAdd(
                        type = CriteriaAddType.SURFACE,
                        value = getDictionaryLabelUseCase(Dictionary.Labels.add_an_area)
                    ),
                    CriteriaItem.CriteriaSpace(16)
                )).toTypedArray(),

                // regulations
                *(listOf(
                    CriteriaItem.CriteriaSpace(16),
                    createFieldLabel(getDictionaryLabelUseCase(Dictionary.Labels.regulations)),
                    CriteriaItem.CriteriaSpace(16)
                ) + currentRegulations.mapIndexed { index, item ->
                    listOf(
                        CriteriaItem.CriteriaAddedItem(
                            type = CriteriaAddType.REGULATION,
                            position = index,
                            value = null,
                            label = item.typeId?.let {
                                // A regulation with no typeId gets an empty label, and a null
                                // value gives an empty sub label.
                                getLabelUseCase("property_regulation", it)
                            } ?: "",
                            subLabel = item.value ?: ""
                        ),
                        CriteriaItem.CriteriaSpace(16)
                    )
                }.flatten() + listOf(
                    CriteriaItem.CriteriaAdd(
                        type = CriteriaAddType.REGULATION,
                        value = getDictionaryLabelUseCase(Dictionary.Labels.add_a_regulation)
                    ),
                    CriteriaItem.CriteriaSpace(16)
                )).toTypedArray()
            ).toList()
        )
        // The counter advances only after the bloc has been built with the old value, so the first
        // bloc gets id 0 and every later call gets the next integer; moving the increment above
        // the constructor would shift every id by one.
        currentBlocId++
        return bloc
    }

}
