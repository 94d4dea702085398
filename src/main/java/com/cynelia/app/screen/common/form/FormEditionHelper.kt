package com.cynelia.app.screen.common.form

import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.data.PickerData
import com.cynelia.app.models.form.item.FormInput
import com.cynelia.app.models.form.item.FormLabel
import com.cynelia.app.models.form.item.FormPicker
import com.cynelia.app.models.form.item.PickerValue
import com.cynelia.app.screen.common.injectors.DateTimeInjector
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.account.GetCurrentCurrencyUseCase
import com.cynelia.app.useCases.catalog.apindex.GetAllDevisesUseCase
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * What the edition and filter controllers share around their form: the form itself, dictionary
 * labels, the currency picker (its choice is the suffix of every price input registered in
 * listItemsWithCurrency) and the date format the backend stores.
 */
class FormEditionHelper(private val scope: CoroutineScope) {

    /**
     * The currency collector below runs in the same scope this form is given.
     */
    val form = FormController(scope)

    val getDictionaryLabelUseCase = GetDictionaryLabelUseCase()
    private val getAllDevisesUseCase = GetAllDevisesUseCase()

    /** Code of the currency the price inputs are in ("EUR" when the agency has none). */
    var currentCurrency: String = GetCurrentCurrencyUseCase().invoke()
        /**
         * Only createCurrencyFlow changes it: once from its argument, then on each later pick.
         */
        private set

    /** Price inputs whose suffix follows the currency picker. */
    val listItemsWithCurrency: MutableList<StateFlow<FormInput>> = mutableListOf()

    fun createLabel(label: Dictionary.LabelEntry, isRequired: Boolean = false): StateFlow<FormLabel> =
        form.createLabel(LabelData(getDictionaryLabelUseCase(label), isRequired = isRequired))

    /**
     * Currency picker preset on [currency] (or the current one). Picking another currency makes it
     * the current one and rewrites the suffix of the registered price inputs.
     */
    fun createCurrencyFlow(currency: String? = null): StateFlow<FormPicker> {
        // A null or empty currency keeps the current one; "USD" becomes current at once, even
        // before any pick and even if no devise has that name.
        currency?.takeIf { it.isNotEmpty() }?.let { currentCurrency = it }
        // With no devise of that name, the picker starts with an empty label and a null id.
        val devise = getAllDevisesUseCase().firstOrNull { it.name == currentCurrency }
        val picker = form.createPicker(
            PickerData.single(
                label = devise?.name.orEmpty(),
                mandatory = true,
                config = PickerValue.Single(devise?.id?.toString(), PickerType.CURRENCY),
            )
        )
        scope.launch(uiDispatcher) {
            // distinctUntilChanged then drop(1) skip the preset id and repeats of the same id, so
            // only a different pick updates anything; an id with no devise is ignored and
            // currentCurrency stays.
            picker.map { (it.data.pickerValue as? PickerValue.Single)?.value }
                .distinctUntilChanged()
                .drop(1)
                .collect { id ->
                    val name = getAllDevisesUseCase().firstOrNull { it.id.toString() == id }?.name ?: return@collect
                    currentCurrency = name
                    // Inputs are read from the list at each pick, so one added later gets its
                    // suffix only at the next pick; an item missing from form, or no longer a
                    // FormInput, is skipped.
                    listItemsWithCurrency.forEach { item ->
                        val flow = form.getFlowItem(item.value.id) ?: return@forEach
                        (flow.value as? FormInput)?.let { input ->
                            flow.emit(input.copy(data = input.data.copy(textSuffix = name)))
                        }
                    }
                }
        }
        // Returned at once; the collector was only launched and runs in the background.
        return picker
    }

    /** A picked date as the backend stores it (yyyy-MM-dd), null when none was picked. */
    fun getSavedDate(date: Long?): String? =
        date?.let { DateTimeInjector.formatLong(it, "yyyy-MM-dd") }
}
