/*
 * Builds and runs the surface-editing form for a product: the area header (unit picker and living,
 * total and weighted inputs), one bloc per recorded surface, an "add an area" bloc and a
 * plot-of-land bloc. onProductUpdated stores the product's area, land and surface list, resolves
 * the area unit and calls initialize, which creates and submits every bloc. The shared
 * AddSurfaceListener edits areasList and rebuilds only the per-surface blocs. saveProduct later
 * reads the form items back through the ids kept when they were created, so it needs
 * onProductUpdated to have run first.
 */
package com.cynelia.app.screen.main.products.edition.surface

import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.datas.model.db.product.Area
import com.cynelia.app.datas.model.db.product.Land
import com.cynelia.app.datas.model.db.product.Product
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.SurfaceData
import com.cynelia.app.models.form.item.AddSurfaceListener
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormSurface
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.main.products.edition.ProductEditionController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetValueUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import kotlin.math.roundToInt

class ProductSurfaceEditionController (scope: CoroutineScope)
       : BaseFormController<Unit, Unit, Unit>(scope), ProductEditionController.ProductEditionInterface {

    /**
     * Set only in onProductUpdated; reading any of these three before a non-null product arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product
    private lateinit var area: Area
    private lateinit var land: Land

    private val getValueUseCase = GetValueUseCase()

    /**
     * Blocs in display order; the whole list is resubmitted to the form after every change.
     */
    private var blocProviders = mutableListOf<FormBlocFlow>()

    /**
     * Ids of the fixed blocs (area header, add bloc, land bloc), so updateLanguageBloc can treat
     * every other bloc as a per-surface one.
     */
    private val blocIdOtherThanLanguage = mutableListOf<Int>()

    override fun onProductUpdated(productUpdated: Product?) {
        // A null product is ignored and the earlier state is kept.
        if (productUpdated == null) return
        product = productUpdated
        area = productUpdated.area ?: Area()
        // A separate mutable copy, so surface adds, edits and deletes change areasList and not the
        // list held by the product.
        areasList = product.areas.toMutableList()
        land = productUpdated.land ?: Land()

        val unitAreaId = area.unitId
        // With no stored unit, the label for unit id 1 is used; otherwise the stored unit's label
        // is cut to its first three characters.
        unitOfArea = if (unitAreaId == null) {
            getValueUseCase("unit_area", 1)
        } else {
            getValueUseCase("unit_area", unitAreaId).take(3)
        }
        // Must come after the assignments above, because the builders read product, area, land and
        // unitOfArea.
        initialize()
    }

    override fun saveProduct(saveProduct: Product): Product {
        // Reads the pickers by PickerType rather than by item id; no selection gives null.
        val surfaceUnit = form.getPickerSingleValue(PickerType.AREA)?.formatInt()
        val surfaceLiving = form.getInputValue(areaLivingItemId)?.formatDouble()
        val surfaceTotal = form.getInputValue(areaTotalItemId)?.formatDouble()
        val surfaceWeighted = form.getInputValue(areaWeightedItemId)?.formatDouble()
        area = area.copy(
            unitId = surfaceUnit,
            value = surfaceLiving,
            total = surfaceTotal,
            weighted = surfaceWeighted
        )

        val landType = form.getPickerSingleValue(PickerType.TYPE_OF_LAND)?.formatInt()
        val landArea = form.getInputValue(landNetAreaItemId)?.formatDouble()
        val landLots = form.getInputValue(landNbLotItemId)?.formatInt()
        val landLength = form.getInputValue(landLengthItemId)?.formatDouble()
        val landWidth = form.getInputValue(landWidthItemId)?.formatDouble()
        // The switch is stored as 1 or 0, so a null serviced value becomes 0 after saving.
        val landServiced = form.getSwitchValue(landServicedItemId).let { if (it) 1 else 0 }
        land = land.copy(
            typeId = landType,
            netArea = landArea,
            lots = landLots,
            width = landWidth,
            lenght = landLength,
            serviced = landServiced
        )

        println("surface SAVE PRODUCT *************")
        println("surface area: $area")
        println("surface land: $land")
        areasList.forEach { areas -> println("surface areas: $areas") }
        println("surface **********************************")
        // Copies the product passed in, not the stored one, and replaces only area, land and the
        // surface list.
        return saveProduct.copy(
            area = area,
            land = land,
            areas = areasList
        )
    }

    /**
     * Each call creates a new listener, but every instance edits the same areasList.
     */
    private fun listenerSurface(): AddSurfaceListener {
        return object : AddSurfaceListener {
            override fun onSurfaceAdded(area: Areas) {
                // Any change to the list rebuilds the surface blocs so the screen matches
                // areasList.
                if (areasList.add(area)) {
                    updateLanguageBloc()
                }
            }

            override fun onSurfaceDeleted(areaId: Int) {
                // Only the first surface with that id is removed; an unknown id changes nothing.
                val area = areasList.find { it.id == areaId }
                if (area != null) {
                    if (areasList.remove(area)) {
                        updateLanguageBloc()
                    }
                }
            }

            /**
             * Returns a new item with refreshed labels and the current unit, and replaces the list
             * entry with the same id; if no entry matches, the list is left alone but the
             * refreshed item is still returned.
             */
            override fun onSurfaceEdited(formItem: FormSurface, area: Areas): FormSurface {
                val data = formItem.data
                val addSurface = formItem.data.addValue.copy(
                    value = area,
                    unit = unitOfArea
                )
                val surfaceData = data.copy(
                    addValue = addSurface,
                    number = area?.number?.toString() ?: "",
                    label = CatalogList.getLabel(PickerType.TYPE_OF_ROOM, area?.typeId),
                    subLabel = CatalogList.getLabel(PickerType.FLOOR, area?.floorId),
                    surface = area?.area.toSurfaceLabel()
                )
                val surfaceItem = formItem.copy(data = surfaceData)
                if (area != null) {
                    val index = areasList.indexOfFirst { it.id == area.id }
                    if (index != -1) {
                        areasList[index] = area
                    }
                }
                return surfaceItem
            }
        }
    }

    /**
     * Defaults until onProductUpdated and the unit picker replace unitOfArea; unitOfMeasure is
     * only used as the suffix for land length and width.
     */
    private var unitOfArea = "m²"
    private var unitOfMeasure = "m"

    private var areasList = emptyList<Areas>().toMutableList()

    /**
     * Bloc order is area header, one bloc per surface, add bloc, then land bloc. Only the three
     * fixed blocs have their ids recorded.
     */
    fun initialize() {
        val areaLabel = form.createBlocProvider(
            title = getDictionary(Dictionary.Labels.area),
            design = FormBlocDesign.top(),
            items = listItemsArea()
        ).also { bloc ->
            blocIdOtherThanLanguage.add(bloc.id)
        }

        val addAreaBloc = form.createBlocProvider(
            items = listItemsAddArea()
        ).also { blocIdOtherThanLanguage.add(it.id) }

        val portionOfLand = form.createBlocProvider(
            title = getDictionary(Dictionary.Labels.plot_of_land),
            items = listItemsLand()
        ).also { blocIdOtherThanLanguage.add(it.id) }

        blocProviders.add(areaLabel)
        blocProviders.addAll(createAreasBlocs())
        blocProviders.add(addAreaBloc)
        blocProviders.add(portionOfLand)
        form.submitBlocs(blocProviders.toList())
    }

    // Rebuilds the per-surface blocs, which sit right after the first bloc
    private fun updateLanguageBloc() {
        // Example: [header, s1, s2, add, land] becomes [header, add, land], and then the fresh
        // surface blocs are inserted at index 1, after the header.
        blocProviders.removeAll { bloc -> !blocIdOtherThanLanguage.contains(bloc.id) }
        blocProviders.addAll(1, createAreasBlocs())
        form.submitBlocs(blocProviders.toList())
    }

    /**
     * One bloc per surface, each holding a single surface item in areasList order.
     */
    private fun createAreasBlocs() = areasList.map {
        form.createBlocProvider(
            items = listOf(createItemsArea(it))
        )
    }

    /**
     * Stay -1 until listItemsArea creates the inputs; saveProduct and the unit picker find the
     * inputs through these ids.
     */
    private var areaLivingItemId: Int = -1
    private var areaTotalItemId: Int = -1
    private var areaWeightedItemId: Int = -1

    private fun listItemsArea(): List<StateFlow<FormItem>> {
        // The mapping block reads the id fields when it runs, so it reaches the inputs created
        // below only after their ids are set. A null stored unitId becomes the text "null", which
        // fails toInt and falls back to unit id 1.
        val pickerMeasur = form.createPicker(
            PickerData.single(
                CatalogList.getLabel(PickerType.AREA, area.unitId),
                config = PickerValue.Single(area.unitId.toString(), PickerType.AREA)
            )
        ).mapState(scope) { unitMeasureItem ->
            val id = try { (unitMeasureItem.data.pickerValue as PickerValue.Single).value?.toInt() ?: 1 } catch (e: NumberFormatException) {1}
            // The new unit becomes the text suffix on the three area inputs, and it is also sent
            // as the second value of toSurfaceEditFlow.
            unitOfArea = getValueUseCase("unit_area", id).take(3)

            val itemsId = listOf(areaLivingItemId, areaTotalItemId, areaWeightedItemId)
            itemsId.forEach { id ->
                form.getFlowItem(id)?.run {
                    (value as? FormInput)?.let {
                        tryEmit(
                            it.copy(
                                data = it.data.copy(textSuffix = unitOfArea)
                            )
                        )
                    }
                }
            }
            // Keeps the first value of the shared flow and replaces only the unit.
            FormController.toSurfaceEditFlow.tryEmit(
                FormController.toSurfaceEditFlow.value.copy(second = unitOfArea)
            )
            // The picker item passes through unchanged; the block exists only for its side
            // effects.
            unitMeasureItem
        }

        val livingArea = form.createInput(
            data = InputData.default(
                area.value.formatToString(), editParams = EditParams(KeyboardType.DECIMAL, 13, 10, 2), unitOfArea
            )
        ).also { areaLivingItemId = (it.value as FormInput).id }

        val totalArea = form.createInput(
            data = InputData.default(
                area.total.formatToString(), editParams = EditParams(KeyboardType.DECIMAL, 13, 10, 2), unitOfArea
            )
        ).also { areaTotalItemId = (it.value as FormInput).id }

        val weightedArea = form.createInput(
            data = InputData.default(
                area.weighted.formatToString(), editParams = EditParams(KeyboardType.DECIMAL, 13, 10, 2), unitOfArea
            )
        ).also { areaWeightedItemId = (it.value as FormInput).id }

        return listOf(
            // Unit of measure
            form.createSpace(16),
            createLabel(Dictionary.Labels.unit_of_measure),
            form.createSpace(16),
            pickerMeasur,
            // Living area
            form.createSpace(32),
            createLabel(Dictionary.Labels.living_area),
            form.createSpace(16),
            livingArea,
            // Total area
            form.createSpace(32),
            createLabel(Dictionary.Labels.total_area),
            form.createSpace(16),
            totalArea,
            // Weighted area
            form.createSpace(32),
            createLabel(Dictionary.Labels.weighted_area),
            form.createSpace(16),
            weightedArea
        )
    }

    /**
     * The floor label is added only when floorId is set; a null number shows as an empty string.
     */
    private fun createItemsArea(area: Areas): StateFlow<FormItem> {
        return form.createSurface(
            data = SurfaceData(
                addValue = AddValue.Surface(area, unitOfArea, listenerSurface()),
                number = area.number?.toString() ?: "",
                label = CatalogList.getLabel(PickerType.TYPE_OF_ROOM, area.typeId),
                subLabel = area.floorId?.let { CatalogList.getLabel(PickerType.FLOOR, it) },
                surface = area.area.toSurfaceLabel()
            )
        )
    }

    /**
     * Example: 12.6 with unit "m²" gives "13 m²"; null gives "". The unit is read at call time, so
     * labels that already exist keep the old unit until they are rebuilt.
     */
    private fun Double?.toSurfaceLabel(): String {
        if (this == null) {
            return ""
        }
        val value = this.roundToInt().toString()
        return "$value $unitOfArea"
    }

    private fun listItemsAddArea(): List<StateFlow<FormItem>> {
        // Carries no surface value, only the current unit and a new listener.
        val addSurface = form.createAdd(AddData(
            label = getDictionary(Dictionary.Labels.add_an_area),
            addValue = AddValue.Surface(null, unitOfArea, listenerSurface())
        ))
        return listOf(addSurface)
    }

    private var landNetAreaItemId: Int = -1
    private var landNbLotItemId: Int = -1
    private var landServicedItemId: Int = -1
    private var landLengthItemId: Int = -1
    private var landWidthItemId: Int = -1
    private fun listItemsLand(): List<StateFlow<FormItem>> {
        // The net area input uses the area unit as its suffix, while length and width use
        // unitOfMeasure.
        val netArea = form.createInput(data = InputData.default(
            text = land.netArea.formatToString(),
            editParams = EditParams(KeyboardType.NUMBER, 10),
            textSuffix = unitOfArea
        )).also { landNetAreaItemId = (it.value as FormInput).id }

        val nbLot = form.createInput(data = InputData.default(
            text = land.lots?.toString(),
            editParams = EditParams(KeyboardType.NUMBER, 3)
        )).also { landNbLotItemId = (it.value as FormInput).id }

        val length = form.createInput(data = InputData.default(
            text = land.lenght?.toString(),
            editParams = EditParams(KeyboardType.DECIMAL, nbCharsBeforeComma = 10, nbCharsAfterComma = 2),
            textSuffix = unitOfMeasure
        )).also { landLengthItemId = (it.value as FormInput).id }

        val width = form.createInput(data = InputData.default(
            text = land.width?.toString(),
            editParams = EditParams(KeyboardType.DECIMAL, nbCharsBeforeComma = 10, nbCharsAfterComma = 2),
            textSuffix = unitOfMeasure
        )).also { landWidthItemId = (it.value as FormInput).id }

        // On only when the stored value is exactly 1; null or any other value shows as off.
        val serviced = form.createSwitch(
            label = getDictionary(Dictionary.Labels.serviced_plot),
            isChecked = land.serviced?.let { it == 1 } == true
        ).also { landServicedItemId = it.value.id }

        // No id is kept for this picker because saveProduct reads it by PickerType.TYPE_OF_LAND.
        val landType = form.createPicker(
            PickerData.single(
                CatalogList.getLabel(PickerType.TYPE_OF_LAND, land.typeId),
                config = PickerValue.Single(land.typeId.toString(), PickerType.TYPE_OF_LAND)
            )
        )

        val length0 = form.createLabel(LabelData(
            label = getDictionary(Dictionary.Labels.length),
            labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
        ))

        val width0 = form.createLabel(LabelData(
            label = getDictionary(Dictionary.Labels.width),
            labelConfig = LabelConfig(fontSet = FontSet.TITLE_S, color = ColorSet.Label.SECONDARY)
        ))

        return listOf(
            // Land type
            form.createSpace(16),
            createLabel(Dictionary.Labels.land_type),
            form.createSpace(16),
            landType,
            // Net floor area of land
            form.createSpace(32),
            createLabel(Dictionary.Labels.net_floor_area),
            form.createSpace(16),
            netArea,
            // Units
            form.createSpace(32),
            createLabel(Dictionary.Labels.units),
            form.createSpace(16),
            nbLot,
            // Length
            form.createSpace(32),
            createLabel(Dictionary.Labels.dimensions),
            form.createSpace(24),
            length0,
            form.createSpace(8),
            length,
            // Width
            form.createSpace(24),
            width0,
            form.createSpace(16),
            width,
            // Is serviced land
            form.createSpace(32),
            serviced
        )
    }

    /**
     * The surface tab is shown for every product.
     */
    override fun tabCanBeDisplayed(): Boolean {
        return true
    }
}
