/*
 * Drives a modal form that edits one Areas record and reports the outcome through the flows of
 * surfaceData. listItems() builds the pickers and inputs from the current areas value and
 * remembers the ids of the three text inputs. initialize() then submits those items together with
 * the language comment blocs and an add-language item. Saving reads every field back by picker
 * type or stored input id, copies areas with the values and emits the copy paired with the
 * original id; deleting emits null with that id. Closing, saving and deleting all finish by
 * emitting on dismissFlow, and each language change rebuilds the comment blocs and resubmits the
 * whole form.
 */
package com.cynelia.app.screen.main.products.edition.surface.edition

import com.cynelia.app.uiDispatcher
import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.FormBlocFlow
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.data.PickerMultiData
import com.cynelia.app.models.form.data.SurfaceModelData
import com.cynelia.app.models.form.item.AddLanguageListener
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.header.HeaderActionType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.form.edition.LanguageController
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Implements AddLanguageListener so language changes call back into it; scope runs every launched
 * coroutine, and surfaceData carries both the outgoing result and the dismiss signal.
 */
class ProductSurfaceItemEditionController(
    scope: CoroutineScope,
    private val surfaceData: SurfaceModelData
) : BaseFormController<ProductSurfaceItemEditionState, Unit, ProductSurfaceItemEditionInteraction>(scope),
    AddLanguageListener {
    /**
     * Header action ids are the ordinals of these constants, so DELETE is id 0.
     */
    private enum class Action {
        DELETE
    }

    /**
     * Shares formHelper with this controller and reports back to it; it supplies the comments read
     * on save and the comment blocs returned when a language is added or removed.
     */
    internal val languageController = LanguageController(
        scope,
        formHelper,
        listener = this
    )

    /**
     * Starts as a default Areas(); save copies it, so its id and any field the form does not show
     * pass through unchanged.
     */
    internal var areas = Areas()

    /**
     * Text suffix for the surface input; unitOfMeasure below is the suffix for the ceiling-height
     * input.
     */
    internal var unitOfArea: String = "m\u00b2"
    internal var unitOfMeasure: String = "m"

    /**
     * Red delete button in the modal header; clicks on it are matched back to Action through its
     * ordinal id.
     */
    internal val actionDelete = HeaderActionType.Value(
        id = Action.DELETE.ordinal,
        label = getDictionary(Dictionary.Labels.delete),
        color = ColorSet.Functional.ERROR
    )

    /**
     * initialize() reads this property, not the listItems() function, so it must already hold the
     * created items or the top bloc is empty.
     */
    internal var listItems: List<StateFlow<FormItem>> = emptyList()

    /**
     * Comment blocs from languageController, placed between the top bloc and the add-language
     * item.
     */
    internal var blocComments: List<FormBlocFlow> = emptyList()

    /**
     * Ids of the number, surface and ceiling-height inputs; they stay -1 until listItems() creates
     * the inputs, and save looks up typed values by them.
     */
    private var areaNumberItemId: Int = -1
    private var areaSurfaceItemId: Int = -1
    private var areaHeightCeilingItemId: Int = -1

    init {
        // Collects the surface-edit flow on the UI dispatcher while scope is active; collectLatest
        // cancels any unfinished handling when a newer value arrives.
        scope.launch(uiDispatcher) {
            FormController.toSurfaceEditFlow.collectLatest(
                ProductSurfaceItemEditionControllerClosure1x1(this@ProductSurfaceItemEditionController)
            )
        }
    }

    /**
     * The modal header uses the area label as its title and carries only the delete action; the
     * footer has a single right-hand save button.
     */
    override suspend fun computeInitialState(): ProductSurfaceItemEditionState =
        ProductSurfaceItemEditionState(
            headerData = HeaderData.modal(
                title = getDictionary(Dictionary.Labels.area),
                actions = listOf(actionDelete)
            ),
            footerData = FooterData(
                right = getDictionary(Dictionary.Labels.save)
            )
        )

    override fun onInteraction(interaction: ProductSurfaceItemEditionInteraction) {
        when (interaction) {
            is ProductSurfaceItemEditionInteraction.OnHeader -> {
                onInteractionHeader(interaction)
            }

            is ProductSurfaceItemEditionInteraction.OnFooter -> {
                onInteractionFooter(interaction)
            }
        }
    }

    private fun onInteractionHeader(interaction: ProductSurfaceItemEditionInteraction.OnHeader) {
        // Close dismisses without emitting anything on selectedFlow; every other header type is
        // ignored.
        when (val type = interaction.type) {
            is HeaderDataType.Close -> {
                scope.launch(uiDispatcher) {
                    doBack()
                }
            }

            is HeaderDataType.ActionClick -> {
                onInteractionHeaderAction(type)
            }

            else -> {}
        }
    }

    private fun onInteractionHeaderAction(type: HeaderDataType.ActionClick) {
        // Resolves the clicked id back to an Action by ordinal, so id 0 gives DELETE; an unknown
        // id yields null and falls into the else branch.
        val action = enumValues<Action>().firstOrNull { it.ordinal == type.id }
        when (action) {
            Action.DELETE -> {
                scope.launch(uiDispatcher) {
                    // A null area paired with the current id marks a delete rather than a save,
                    // and it is emitted before the dismiss signal.
                    surfaceData.selectedFlow.emit(
                        value = null to areas.id
                    )
                    doBack()
                }
            }

            else -> {}
        }
    }

    private fun onInteractionFooter(interaction: ProductSurfaceItemEditionInteraction.OnFooter) {
        // Only the right (save) button is handled.
        when (interaction.type) {
            FooterDataType.RIGHT -> {
                scope.launch(uiDispatcher) {
                    // Pickers are read by type and inputs by the ids stored in listItems();
                    // formatInt and formatDouble turn the values into numbers, and a null read
                    // stays null through the safe calls.
                    val typeId = form.getPickerSingleValue(PickerType.TYPE_OF_ROOM)?.formatInt()
                    val number = form.getInputValue(areaNumberItemId)?.formatInt()
                    val area = form.getInputValue(areaSurfaceItemId)?.formatDouble()
                    val floorId = form.getPickerSingleValue(PickerType.FLOOR)?.formatInt()
                    val lotId = form.getPickerSingleValue(PickerType.LOT)?.formatInt()
                    val orientations =
                        form.getPickerMultiValue(PickerType.VIEW_ORIENTATION).map { it.toString() }
                    val flooringId = form.getPickerSingleValue(PickerType.FLOORING)?.formatInt()
                    val ceilingHeight =
                        form.getInputValue(areaHeightCeilingItemId)?.formatDouble()

                    // This local shadows the property; copy keeps id and every unlisted field, and
                    // the comments come from languageController.
                    val areas = this@ProductSurfaceItemEditionController.areas.copy(
                        typeId = typeId,
                        number = number,
                        area = area,
                        flooringId = flooringId,
                        ceilingHeight = ceilingHeight,
                        floorId = floorId,
                        lotId = lotId,
                        orientations = orientations,
                        comments = languageController.getComments()
                    )
                    // The second element is the unchanged original id, the same key that a delete
                    // emits.
                    surfaceData.selectedFlow.emit(
                        value = areas to this@ProductSurfaceItemEditionController.areas.id
                    )
                    doBack()
                }
            }

            else -> {}
        }
    }

    /**
     * Closing, deleting and saving all end here; dismissal is signalled only by emitting on
     * dismissFlow.
     */
    private suspend fun doBack() {
        surfaceData.dismissFlow.emit(Unit)
    }

    fun initialize() {
        // The top bloc always comes first and the add-language item last, with any comment blocs
        // in between.
        val initialBlocs = listOf(
            form.createBlocProvider(
                design = FormBlocDesign.top(),
                items = listItems
            )
        )

        val allBlocs = (initialBlocs + blocComments + form.createBlocProvider(
            items = listItemsAddLanguage()
        ))
        // The whole bloc list is submitted on every call, which is why each language change calls
        // this again with the rebuilt comment blocs.
        form.submitBlocs(
            blocs = allBlocs.toList(),
            requiredFields = getDictionary(Dictionary.Labels.mandatory_fields)
        )
    }

    internal fun listItems(): List<StateFlow<FormItem>> {
        // Catalog label of the current room type, used as the initial text of the mandatory type
        // picker.
        val type = CatalogList.getLabel(
            pickerType = PickerType.TYPE_OF_ROOM,
            id = areas.typeId
        )
        val typeItem = form.createPicker(
            data = PickerData.single(
                type,
                mandatory = true,
                config = PickerValue.Single(
                    value = areas.typeId.toString(),
                    type = PickerType.TYPE_OF_ROOM
                )
            )
        )
        // The quantity input accepts at most two characters, so 12 fits but 120 does not.
        val areaNumber = form.createInput(
            data = InputData.default(
                text = areas.number?.toString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.NUMBER,
                    maxLength = 2
                )
            )
        )
        // The id is taken from the input's current FormInput value so that save can find the field
        // later; the cast requires createInput to emit a FormInput.
        areaNumberItemId = (areaNumber.value as FormInput).id

        // The surface input is decimal with at most two digits after the separator, e.g. 12.5 or
        // 12.50.
        val areaSurface = form.createInput(
            data = InputData.default(
                text = areas.area.formatToString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    nbCharsAfterComma = 2
                ),
                textSuffix = unitOfArea
            )
        )
        areaSurfaceItemId = (areaSurface.value as FormInput).id

        // The ceiling-height input allows up to ten digits before the separator and two after it.
        val areaHeightCeiling = form.createInput(
            data = InputData.default(
                text = areas.ceilingHeight?.formatToString(),
                editParams = EditParams(
                    keyboardType = KeyboardType.DECIMAL,
                    nbCharsBeforeComma = 10,
                    nbCharsAfterComma = 2
                ),
                textSuffix = unitOfMeasure
            )
        )
        areaHeightCeilingItemId = (areaHeightCeiling.value as FormInput).id
        // Enables the save button depending on the mandatory type, quantity and area fields
        val resultCombined = combine(
            typeItem,
            areaNumber,
            areaSurface,
            ProductSurfaceItemEditionControllerListItemsButtonEnabledClosure()
        )
        // Launches the closure in scope with the combined flow of the three mandatory items and
        // this controller.
        scope.launch(block = ProductSurfaceItemEditionControllerListItemsClosure(resultCombined, this))
        val views = CatalogList.getList(PickerType.VIEW_ORIENTATION.property)
        // Preselects only catalog orientations whose id appears in areas.orientations; stored ids
        // with no catalog entry are not shown.
        val viewsValue = views.filter { areas.orientations.contains(it.id) }
        // The list order is the on-screen order: each field is a label, a 16 spacer, the field
        // itself, then a 32 spacer; only the type, quantity and area labels are marked required.
        return listOf(
            // TYPE
            createLabel(
                entry = Dictionary.Labels.type,
                isRequired = true
            ),
            form.createSpace(16),
            typeItem,
            form.createSpace(32),
            // NUMBER
            createLabel(
                entry = Dictionary.Labels.quantity,
                isRequired = true
            ),
            form.createSpace(16),
            areaNumber,
            form.createSpace(32),
            // AREA
            createLabel(
                entry = Dictionary.Labels.area,
                isRequired = true
            ),
            form.createSpace(16),
            areaSurface,
            form.createSpace(32),
            // UNIT
            createLabel(Dictionary.Labels.unit),
            form.createSpace(16),
            form.createPicker(
                data = PickerData.single(
                    CatalogList.getLabel(
                        pickerType = PickerType.LOT,
                        id = areas.lotId
                    ),
                    config = PickerValue.Single(
                        value = areas.lotId.toString(),
                        type = PickerType.LOT
                    )
                )
            ),
            form.createSpace(32),
            // FLOOR
            createLabel(Dictionary.Labels.floor),
            form.createSpace(16),
            form.createPicker(
                data = PickerData.single(
                    CatalogList.getLabel(
                        pickerType = PickerType.FLOOR,
                        id = areas.floorId
                    ),
                    config = PickerValue.Single(
                        value = areas.floorId.toString(),
                        type = PickerType.FLOOR
                    )
                )
            ),
            form.createSpace(32),
            // ORIENTATION
            createLabel(Dictionary.Labels.orientation),
            form.createSpace(16),
            form.createPickerMulti(
                data = PickerMultiData.default(
                    type = PickerType.VIEW_ORIENTATION,
                    labels = viewsValue
                )
            ),
            form.createSpace(32),
            // FLOORING
            createLabel(Dictionary.Labels.flooring),
            form.createSpace(16),
            form.createPicker(
                data = PickerData.single(
                    CatalogList.getLabel(
                        PickerType.FLOORING,
                        areas.flooringId
                    ),
                    config = PickerValue.Single(
                        areas.flooringId.toString(),
                        PickerType.FLOORING
                    )
                )
            ),
            form.createSpace(32),
            // CEILING HEIGHT
            createLabel(Dictionary.Labels.ceiling_height),
            form.createSpace(16),
            areaHeightCeiling
        )
    }

    private fun listItemsAddLanguage(): List<StateFlow<FormItem>> {
        // Passes this controller as the language listener, so the callbacks below can receive the
        // add item's events.
        val addItem = form.createAdd(
            data = AddData(
                label = getDictionary(Dictionary.Labels.add_a_language),
                addValue = AddValue.Language(
                    null,
                    listener = this
                )
            )
        )
        return listOf(
            addItem
        )
    }

    /**
     * Takes the comment blocs returned after adding a language and resubmits the full form through
     * initialize().
     */
    override fun onLanguageAdd() {
        blocComments = languageController.addLanguage()
        initialize()
    }

    /**
     * Mirrors onLanguageAdd, using the bloc list returned after removing the given language.
     */
    override fun onLanguageRemoved(language: String) {
        blocComments = languageController.removeLanguage(language)
        initialize()
    }
}
