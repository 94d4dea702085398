/*
 * Drives a modal form that edits one proximity entry, with a radio set for the length unit and a
 * decimal input for the distance. The init block builds the form and records the generated ids of
 * both items, which the save path reads back. Choosing a unit rewrites the distance input's suffix
 * through a state mapping on the radio. Saving emits an updated proximity on selectedFlow and then
 * signals dismissFlow, while header close only signals dismissFlow.
 */
package com.cynelia.app.screen.main.products.edition.proximity.edition

import com.cynelia.app.uiDispatcher
import com.cynelia.app.extensions.capitalizeFirstLetter
import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatToString
import com.cynelia.app.extensions.mapState
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.data.InputData
import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormRadio
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetListLabelByPropertyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProductProximityItemEditionController(
    scope: CoroutineScope,
    private val proximityData: ProximityModelData,
) : BaseFormController<ProductProximityItemEditionState, ProductProximityItemEditionEvent, ProductProximityItemEditionInteraction>(scope) {

    private val getListLabelByPropertyUseCase = GetListLabelByPropertyUseCase()

    /**
     * These are -1 until listItems assigns them. The save handler reads form values by these ids,
     * so the form must already be built.
     */
    private var proximityUnitOfMeasureItemId = -1
    private var proximityDistanceItemId = -1

    init {
        initialize()
    }

    /**
     * Only the header title and the save label are set here; the form content comes from
     * initialize.
     */
    override suspend fun computeInitialState(): ProductProximityItemEditionState {
        return ProductProximityItemEditionState(
            headerData = HeaderData.modal(title = proximityData.title),
            footerData = FooterData(right = getDictionary(Dictionary.Labels.save)),
        )
    }

    override fun onInteraction(interaction: ProductProximityItemEditionInteraction) {
        when (interaction) {
            is ProductProximityItemEditionInteraction.OnHeader -> onInteractionHeader(interaction)
            is ProductProximityItemEditionInteraction.OnFooter -> onInteractionFooter(interaction)
        }
    }

    private fun onInteractionHeader(interaction: ProductProximityItemEditionInteraction.OnHeader) {
        // ActionClick does nothing, and Close dismisses the modal without saving.
        when (interaction.type) {
            is HeaderDataType.ActionClick -> {}

            is HeaderDataType.Close -> scope.launch(uiDispatcher) { doBack() }
        }
    }

    private fun onInteractionFooter(interaction: ProductProximityItemEditionInteraction.OnFooter) {
        scope.launch(uiDispatcher) {
            // Only the right footer button, labelled save, does anything.
            when (interaction.type) {
                FooterDataType.RIGHT -> {
                    scope.launch(uiDispatcher) {
                        with(proximityData) {
                            // The radio value is a string id such as "2", turned back into an Int.
                            // A null value leaves lengthTypeId null.
                            val proximityLengthTypeId =
                                form.getRadioValue(proximityUnitOfMeasureItemId)
                                    ?.toInt()
                            val proximityLength =
                                form.getInputValue(proximityDistanceItemId)?.formatDouble()

                            // Only length and lengthTypeId change; copy keeps every other field of
                            // the original proximity.
                            selectedFlow.emit(
                                proximity.copy(
                                    length = proximityLength,
                                    lengthTypeId = proximityLengthTypeId,
                                ),
                            )
                        }

                        // Runs after the emit in the same coroutine, so the selection is published
                        // before dismissal is signalled.
                        doBack()
                    }
                }

                else -> {}
            }
        }
    }

    private suspend fun doBack() {
        proximityData.dismissFlow.emit(Unit)
    }

    /**
     * Puts all items in one top-styled bloc and hands it to the form. It is called once, from
     * init.
     */
    fun initialize() {
        form.submitBlocs(
            listOf(
                form.createBlocProvider(
                    design = FormBlocDesign.top(),
                    items = listItems(),
                ),
            ).toList(),
        )
    }

    private fun listItems(): List<StateFlow<FormItem>> {
        val listLabelsUnit = getListLabelByPropertyUseCase.invoke("unit_length")

        // Ids become strings to match the radio's string selectedId. The mapping keeps the label
        // order, so an index found here is also valid in listLabelsUnit.
        val listChoices = listLabelsUnit.map { property ->
            Choice(
                id = property.id.toString(),
                name = property.name.capitalizeFirstLetter(),
            )
        }

        // Keeps the distance input's unit in sync with the selected unit of measure
        val unitOfMeasureItem = form.createRadio(
            data = RadioData(
                labels = listChoices,
                selectedId = proximityData.proximity.lengthTypeId?.toString() ?: "1",
                display = DisplayRadioSet.BORDER,
                disposition = DispositionSet.VERTICAL,
            ),
        ).mapState(scope) { itemState ->
            val index = listChoices.indexOfFirst { it.id == itemState.data.selectedId }
            // For example, if the second choice is selected, index is 1 and the suffix is that
            // label's name_value, or its name when name_value is null.
            val unit = listLabelsUnit[index].name_value ?: listLabelsUnit[index].name

            // Looks up the distance input by its stored id and re-emits it with only textSuffix
            // changed. The ?.let and as? skip the update when no input item is found.
            form.getFlowItem(proximityDistanceItemId)?.let { itemFlow ->
                (itemFlow.value as? FormInput)?.apply {
                    itemFlow.tryEmit(
                        this.copy(
                            data = this.data.copy(
                                textSuffix = unit,
                            ),
                        ),
                    )
                }
            }

            // The radio state passes through unchanged; the mapping exists only for its effect on
            // the input.
            itemState
        }

        proximityUnitOfMeasureItemId = (unitOfMeasureItem.value as FormRadio).id

        // Input allows up to 7 characters, with 4 digits before the decimal separator and 2 after,
        // as in 1234,56. The starting suffix comes from the first unit label.
        val proximityDistanceItem =
            form.createInput(
                data = InputData.default(
                    text = proximityData.proximity.length.formatToString(),
                    editParams = EditParams(
                        keyboardType = KeyboardType.DECIMAL,
                        maxLength = 7,
                        nbCharsBeforeComma = 4,
                        nbCharsAfterComma = 2,
                    ),
                    textSuffix = listLabelsUnit[0].name_value ?: listLabelsUnit[0].name,
                ),
            )

        proximityDistanceItemId = (proximityDistanceItem.value as FormInput).id

        // The list order is the display order: label, space, radio, wider space, label, space,
        // input.
        return listOf(
            createLabel(Dictionary.Labels.unit_of_measure),
            form.createSpace(16),

            unitOfMeasureItem,
            form.createSpace(32),

            createLabel(Dictionary.Labels.distance),
            form.createSpace(16),

            proximityDistanceItem,
        )
    }
}
