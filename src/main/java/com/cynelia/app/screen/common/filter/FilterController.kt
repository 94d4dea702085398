/*
 * Shared base for filter screens on BaseFormController. It supplies the header and footer state,
 * routes the close and footer taps, and offers helpers that subclasses call while building their
 * form. getPropertyLabels turns stored catalog ids back into choices. Each checkRange helper
 * starts two collectors on uiDispatcher for a min/max pair and watches later values of both sides.
 * When the pair becomes reversed, it clears the opposite item, which it looks up in form by id;
 * nothing happens if that item is not found.
 */
package com.cynelia.app.screen.common.filter

import com.cynelia.app.extensions.formatDouble
import com.cynelia.app.extensions.formatInt
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType
import com.cynelia.app.screen.common.form.BaseFormController
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Base of the filter screens: a modal header (close), a footer with reset (left) and apply
 * (right), and the form the subclass builds. Reset calls onClear, apply calls onDone; the
 * subclass sends FilterEvent.Close once its filters are saved.
 */
abstract class FilterController(scope: CoroutineScope) :
    BaseFormController<FilterState, FilterEvent, FilterInteraction>(scope) {

    override suspend fun computeInitialState() = FilterState(
        headerData = HeaderData.modal(title = getDictionary(Dictionary.Labels.filter)),
        footerData = FooterData(
            right = getDictionary(Dictionary.Labels.display_the_results),
            left = getDictionary(Dictionary.Labels.reset),
        ),
    )

    /**
     * Handled directly in the caller; only Close launches a coroutine for sendEvent, while onClear
     * and onDone run in place, so subclasses start their own coroutines where they need them.
     */
    override fun onInteraction(interaction: FilterInteraction) {
        when (interaction) {
            is FilterInteraction.OnHeader -> if (interaction.type == HeaderDataType.Close) {
                scope.launch(uiDispatcher) { sendEvent { FilterEvent.Close } }
            }
            is FilterInteraction.OnFooter -> when (interaction.type) {
                FooterDataType.LEFT -> onClear()
                FooterDataType.RIGHT -> onDone()
            }
        }
    }

    abstract fun onClear()

    abstract fun onDone()

    /** Choices of the catalog [pickerType] whose id is in [ids], in catalog order. */
    protected fun getPropertyLabels(pickerType: String, ids: List<Int>): List<Choice> =
        CatalogList.getList(pickerType).filter { it.id.toIntOrNull() in ids }

    /**
     * The range checks link a min field to its max field: once both hold a value, setting one past
     * the other clears the other one.
     */
    protected fun checkRangeDouble(min: StateFlow<FormInput>, max: StateFlow<FormInput>) =
        checkRange(min, max, { it.data.text?.takeIf(String::isNotEmpty)?.formatDouble() }, ::clearInput)

    /**
     * Int text is turned into Double so one comparison serves both kinds; empty text means no
     * bound and never clears anything, while min "10" with max "5" clears the field that was not
     * just edited.
     */
    protected fun checkRangeInt(min: StateFlow<FormInput>, max: StateFlow<FormInput>) =
        checkRange(min, max, { it.data.text?.takeIf(String::isNotEmpty)?.formatInt()?.toDouble() }, ::clearInput)

    /** Floors are compared by their place in the floor catalog, which lists them bottom up. */
    protected fun checkRangeFloor(min: StateFlow<FormPicker>, max: StateFlow<FormPicker>) {
        val floors = CatalogList.getList(PickerType.FLOOR.property).map { it.id }
        // A floor missing from the catalog gives index -1, mapped to null, so it counts as an
        // empty picker and never triggers a clear.
        checkRange(min, max, { picker ->
            floors.indexOf((picker.data.pickerValue as? PickerValue.Single)?.value).takeIf { it >= 0 }?.toDouble()
        }, ::clearPicker)
    }

    /**
     * Dates are compared by their Long value; a picker without a Date value counts as unset.
     */
    protected fun checkRangeDate(min: StateFlow<FormPicker>, max: StateFlow<FormPicker>) =
        checkRange(min, max, { (it.data.pickerValue as? PickerValue.Date)?.value?.toDouble() }, ::clearPicker)

    /**
     * Only the text is emptied, and the rest of the input's data is kept.
     */
    private fun clearInput(input: FormInput) = input.copy(data = input.data.copy(text = ""))

    private fun clearPicker(picker: FormPicker) = picker.copy(data = picker.data.clear())

    /**
     * Strict comparison: equal bounds stay, and if either side has no value nothing is cleared;
     * the side just edited always wins over the other one.
     */
    private fun <T : FormItem> checkRange(
        min: StateFlow<T>, max: StateFlow<T>, value: (T) -> Double?, clear: (T) -> T,
    ) {
        fun reversed(low: T, high: T): Boolean {
            val from = value(low) ?: return false
            val to = value(high) ?: return false
            return from > to
        }
        // drop(1) skips each StateFlow's current value, so a pair that is already reversed when
        // the helper is called is left alone until one side changes.
        scope.launch(uiDispatcher) {
            min.drop(1).collect { if (reversed(it, max.value)) form.getFlowItem(max.value.id)?.emit(clear(max.value)) }
        }
        scope.launch(uiDispatcher) {
            max.drop(1).collect { if (reversed(min.value, it)) form.getFlowItem(min.value.id)?.emit(clear(min.value)) }
        }
    }
}
