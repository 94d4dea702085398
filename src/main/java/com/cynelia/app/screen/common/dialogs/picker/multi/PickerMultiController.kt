/*
 * Drives a multi-choice picker dialog: it lists the catalog choices for the picker's type, lets
 * the user toggle them on and off, narrows the list by a search text, and reports the result
 * through the model's flows. The selection is kept in listSelected, which computeInitialState
 * fills from pickerMulti.selected. Each toggle or reset then pushes a copy of listSelected into
 * the state. Every interaction runs in a coroutine launched on uiDispatcher from the controller
 * scope. Validating emits the selection on selectedFlow and then emits on dismissFlow, while
 * closing from the header emits only on dismissFlow.
 */
package com.cynelia.app.screen.common.dialogs.picker.multi

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.data.picker.PickerMultiModelData
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.platforms.extensions.noAccent
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickerMultiController(
    scope: CoroutineScope,
    private val pickerMulti: PickerMultiModelData,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
): Controller<PickerMultiState, Nothing, PickerMultiInteraction>(scope) {

    // region constructor
    constructor(
        scope: CoroutineScope,
        pickerMulti: PickerMultiModelData
    ): this(
        scope,
        pickerMulti,
        GetDictionaryLabelUseCase()
    )
    // endregion

    // region parameters
    private val listSelected: MutableList<Choice> = mutableListOf()
    // endregion

    // region initialization
    override suspend fun computeInitialState(): PickerMultiState {
        // A null search skips the text filter, so the first list holds every catalog choice for
        // the type except those with a disabled id.
        val listItems = getListItems(search = null)

        // Retrieve in memory selected items
        listSelected.addAll(pickerMulti.selected)

        val title = getDictionaryLabelUseCase(Dictionary.Labels.search)
        val selected = pickerMulti.selected

        val header = HeaderData.modal(title = pickerMulti.type.title)
        val footer = FooterData(
            right = getDictionaryLabelUseCase(Dictionary.Labels.validate),
            left = getDictionaryLabelUseCase(Dictionary.Labels.reset)
        )

        return PickerMultiState(
            placeholder = title,
            selected = selected,
            list = listItems,
            headerData = header,
            footerData = footer
        )
    }
    // endregion

    // region interaction
    override fun onInteraction(interaction: PickerMultiInteraction){
        scope.launch(uiDispatcher) {
            when(interaction){
                is PickerMultiInteraction.OnHeader -> onInteractionHeader(interaction)
                is PickerMultiInteraction.OnFooter -> onInteractionFooter(interaction)
                is PickerMultiInteraction.OnLineSelected -> {
                    if(!pickerMulti.disabled.contains(interaction.choice.name)) {

                        // Matching is by id, so tapping a choice that is already selected removes
                        // it and tapping any other choice appends it. Example: with [A, B]
                        // selected, tapping B leaves [A], and tapping C then gives [A, C].
                        val item = listSelected.firstOrNull {
                            it.id == interaction.choice.id
                        }

                        item?.let {
                            listSelected.remove(it)
                        } ?: run {
                            listSelected.add(interaction.choice)
                        }

                        // toList gives the state its own snapshot, so later changes to
                        // listSelected do not show up in a state that was already emitted.
                        updateState { it.copy(selected = listSelected.toList()) }
                    }
                }
                is PickerMultiInteraction.OnSearch -> {
                    val list = getListItems(interaction.input).filter { !pickerMulti.disabled.contains(it.id) }
                    updateState { it.copy(list = list) }
                }
            }
        }
    }
    // endregion

    // region header interaction
    private fun onInteractionHeader(interaction: PickerMultiInteraction.OnHeader){
        when (interaction.type) {

            is HeaderDataType.Close -> {
                scope.launch(uiDispatcher) {
                    pickerMulti.dismissFlow.emit(Unit)
                }
            }

            is HeaderDataType.ActionClick -> {}

            else -> {}
        }
    }
    // endregion

    // region footer interaction
    private fun onInteractionFooter(interaction: PickerMultiInteraction.OnFooter){

        scope.launch(uiDispatcher) {

            when (interaction.type) {

                FooterDataType.RIGHT -> {
                    pickerMulti.selectedFlow.emit(listSelected)
                }
                // Reset empties the selection and updates the state, then returns before the
                // dismiss at the end of the block, so the dialog stays open.
                FooterDataType.LEFT -> {
                    listSelected.clear()
                    updateState { it.copy(selected = listSelected.toList()) }
                    return@launch
                }
                else -> return@launch
            }

            // Only the RIGHT branch reaches this line, because the LEFT branch and every other
            // footer type return early.
            pickerMulti.dismissFlow.emit(Unit)
        }
    }
    // endregion

    // region accessors
    private fun getListItems(search: String?): List<Choice>{

        val list = CatalogList.getList(pickerMulti.type.property)
            .filter { !pickerMulti.disabled.contains(it.id) }

        // A null or empty search returns the unfiltered list. Otherwise the input is trimmed and
        // noAccent is applied to both it and each name, and the two are compared ignoring case.
        // Example: the input " ab " matches the name "xABy".
        return search?.takeIf { it.isNotEmpty() }?.let {
            list.filter { choice -> choice.name.noAccent().contains(it.trim().noAccent(), ignoreCase = true) }
        } ?: run {
            list
        }
    }
    // endregion

}
