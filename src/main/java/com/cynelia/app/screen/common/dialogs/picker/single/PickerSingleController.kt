/*
 * Drives a single-choice picker dialog. It builds the initial state from the catalog list named by
 * the picker's type, then turns user interactions into state updates and emissions on
 * pickerSingle's selectedFlow and dismissFlow. The initial state takes one of two shapes: grouped
 * sticky sections when isSticky is set, or a flat list otherwise, with the preselected id resolved
 * against the loaded items. Each interaction is handled in a coroutine on uiDispatcher. Line taps
 * and header Close emit the current choice, while clearing only resets selected in state.
 */
package com.cynelia.app.screen.common.dialogs.picker.single

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.models.header.HeaderActionType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.platforms.extensions.noAccent
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickerSingleController(
    scope: CoroutineScope,
    private val pickerSingle: PickerSingleModelData,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) : Controller<PickerSingleState, Nothing, PickerSingleInteraction>(scope = scope) {

    /**
     * Read once at construction, so computeInitialState picks between the sectioned and flat
     * layouts only once.
     */
    private val isSticky = pickerSingle.isSticky

    override suspend fun computeInitialState(): PickerSingleState {
        val header =
            HeaderData.modal(
                title = pickerSingle.type.title,
                actions =
                if (pickerSingle.erasable) {
                    // The action id is the enum ordinal, and onInteractionHeaderAction maps it
                    // back to Action, so reordering Action would change which action an id
                    // triggers.
                    listOf(
                        HeaderActionType.Value(
                            id = Action.CLEAR.ordinal,
                            label = getDictionaryLabelUseCase(Dictionary.Labels.reset),
                            color = ColorSet.Functional.ERROR
                        )
                    )
                } else {
                    emptyList()
                }
            )

        return when (isSticky) {
            true -> {
                // Passing null skips the text filter, so every section is loaded before sections
                // whose label is in pickerSingle.disabled are dropped. In this mode the flat list
                // stays empty.
                val sticky = getListItemsSticky(null).filterNot { it.label in pickerSingle.disabled }
                // Searches the items of all sections, so selected is null when the preselected id
                // is absent or was removed as disabled.
                val selected = sticky.flatMap { it.list }.find { it.id == pickerSingle.selected }
                PickerSingleState(
                    placeholder = getDictionaryLabelUseCase(Dictionary.Labels.search),
                    selected = selected,
                    list = emptyList(),
                    listSticky = sticky,
                    headerData = header
                )
            }
            false -> {
                val items = getListItems(null)
                val selected = items.find { it.id == pickerSingle.selected }
                PickerSingleState(
                    placeholder = getDictionaryLabelUseCase(Dictionary.Labels.search),
                    selected = selected,
                    list = items,
                    headerData = header
                )
            }
        }
    }

    override fun onInteraction(interaction: PickerSingleInteraction) {
        // Each interaction gets its own coroutine, so the handlers can call the suspending emit
        // and updateState.
        scope.launch(uiDispatcher) {
            when (interaction) {
                is PickerSingleInteraction.OnHeader -> {
                    onInteractionHeader(interaction)
                }
                is PickerSingleInteraction.OnLineSelected -> {
                    // A line tap records the choice in state.selected and emits it, so a later
                    // Close re-emits this choice.
                    updateState { it.copy(selected = interaction.choice) }
                    // The emission follows the state update. With autoCloseable set, dismissal is
                    // emitted right after, without waiting for Close.
                    pickerSingle.selectedFlow.emit(interaction.choice)
                    if (pickerSingle.autoCloseable) pickerSingle.dismissFlow.emit(Unit)
                }
                is PickerSingleInteraction.OnSearch -> {
                    // Filters the flat list only, even when the picker is sticky.
                    val newItems = getListItems(interaction.input)
                    // Selected is re-resolved from pickerSingle.selected within the filtered
                    // items, not from a line tapped earlier, so it becomes null when the search
                    // hides that item.
                    val newSelected = newItems.findLast { it.id == pickerSingle.selected }

                    updateState {
                        it.copy(
                            selected = newSelected,
                            list = newItems
                        )
                    }
                }
            }
        }
    }

    private fun onInteractionHeader(interaction: PickerSingleInteraction.OnHeader) {
        when (val type = interaction.type) {
            is HeaderDataType.Close -> {
                scope.launch(uiDispatcher) {
                    // Emits whatever state holds now, which may be null after CLEAR or after a
                    // search that hid the preselected item.
                    pickerSingle.selectedFlow.emit(state.value.selected)
                    pickerSingle.dismissFlow.emit(Unit)
                }
            }
            is HeaderDataType.ActionClick -> {
                onInteractionHeaderAction(type)
            }
            else -> {
                // Other header events are ignored
            }
        }
    }

    private fun onInteractionHeaderAction(type: HeaderDataType.ActionClick) {

        // An id that matches no ordinal maps to null and falls to the else branch.
        val action = Action.values().firstOrNull { it.ordinal == type.id }

        when (action) {
            Action.CLEAR -> {
                // Only the state changes here. Nothing is emitted until the user taps a line or
                // closes.
                scope.launch(uiDispatcher) { updateState { it.copy(selected = null) } }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun getListItems(search: String?): List<Choice> {
        val result =
            CatalogList
                .getList(pickerSingle.type.property)
                .filterNot { it.id in pickerSingle.disabled }

        // A null or empty search returns the whole list minus disabled ids. A search of "  " is
        // not empty, but it trims to "", and contains("") is true, so every item is kept too.
        // Input " ab " matches an item named "CAB" because the case is ignored.
        return if (!search.isNullOrEmpty()) {
            result.filter {
                it.name.noAccent().contains(
                    other = search.trim().noAccent(),
                    ignoreCase = true
                )
            }
        } else {
            result
        }
    }

    /**
     * Disabled ids are removed from each section's items, but the search matches section labels,
     * not item names, so a matching section keeps all its remaining items.
     */
    private fun getListItemsSticky(search: String?): List<ChoiceSticky> {
        val result = CatalogList
            .getListSticky(pickerSingle.type.property)
            .map { sticky ->
                ChoiceSticky(
                    label = sticky.label,
                    list = sticky.list.filterNot { it.id in pickerSingle.disabled }
                )
            }

        return if (!search.isNullOrEmpty()) {
            result.filter {
                it.label.noAccent().contains(
                    other = search.trim().noAccent(),
                    ignoreCase = true
                )
            }
        } else {
            result.toList()
        }
    }

    @Suppress("unused")
    private enum class Action {
        /**
         * CLEAR has ordinal 0, which is the header action id set in computeInitialState.
         */
        CLEAR
    }
}
