/*
 * Drives the appearance settings screen by watching the stored "Appearance" field, turning each
 * value into a three-item list with one entry selected, and pushing that list into state through
 * updateState. The title is looked up in the dictionary when the initial state is computed, and
 * items stay empty until the field first emits. A Select interaction writes the chosen mode's
 * ordinal, as a string, under the same key that init observes. Back is forwarded as an event on
 * uiDispatcher.
 */
package com.cynelia.app.screen.common.appearance

import com.cynelia.app.uiDispatcher
import com.cynelia.app.extensions.toAppearanceMode
import com.cynelia.app.models.appearance.AppearanceItem
import com.cynelia.app.models.appearance.AppearanceMode
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase
import com.cynelia.app.useCases.common.GetFlowFieldUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class AppearanceController(
    scope: CoroutineScope,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase
) : Controller<AppearanceState, AppearanceEvent, AppearanceInteraction>(scope) {

    constructor(scope: CoroutineScope) : this(scope, GetDictionaryLabelUseCase())

    /**
     * SharingStarted.Eagerly makes shareIn start collecting in scope at once, and the returned
     * shared flow is not kept, so the call only serves to run onEach on each emission; flowOn
     * moves that upstream work onto Dispatchers.Default.
     */
    init {
        val getFlowFieldUseCase = GetFlowFieldUseCase()
        getFlowFieldUseCase.invoke("Appearance")
            .onEach { onAppearanceChange(it) }
            .flowOn(Dispatchers.Default)
            .shareIn(scope, SharingStarted.Eagerly)
    }

    private suspend fun onAppearanceChange(value: String?) {
        // A null value, or one that toAppearanceMode maps to null, falls back to SYSTEM, so the
        // SYSTEM item is marked selected.
        val mode: AppearanceMode = value?.toAppearanceMode() ?: AppearanceMode.SYSTEM
        val list: List<AppearanceItem> = createList(mode)
        updateState {
            it.copy(items = list)
        }
    }

    override suspend fun computeInitialState(): AppearanceState {
        return AppearanceState(
            title = getDictionaryLabelUseCase.invoke(Dictionary.Labels.appearance),
            items = emptyList()
        )
    }

    /**
     * Items come in a fixed order: SYSTEM, LIGHT, DARK. Only SYSTEM gets a description line, and
     * isSelect is true on the item whose mode equals select.
     */
    private fun createList(select: AppearanceMode): List<AppearanceItem> {
        val items: List<AppearanceItem> = listOf(
            AppearanceItem(
                AppearanceMode.SYSTEM,
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.automatic_mode),
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.the_application_recovers_your_devices),
                AppearanceMode.SYSTEM == select,
            ),
            AppearanceItem(
                AppearanceMode.LIGHT,
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.light_mode),
                isSelect = AppearanceMode.LIGHT == select,
            ),
            AppearanceItem(
                AppearanceMode.DARK,
                getDictionaryLabelUseCase.invoke(Dictionary.Labels.dark_mode),
                isSelect = AppearanceMode.DARK == select,
            )
        )
        return items
    }

    override fun onInteraction(interaction: AppearanceInteraction) {
        if (interaction is AppearanceInteraction.Back) {
            scope.launch(uiDispatcher) {
                sendEvent {
                    AppearanceEvent.Back
                }
            }
        } else if (interaction is AppearanceInteraction.Select) {
            AddFieldUseCase().invoke("Appearance", interaction.type.ordinal.toString())
        }
    }
}
