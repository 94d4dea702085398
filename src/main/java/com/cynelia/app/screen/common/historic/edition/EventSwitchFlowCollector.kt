/*
 * Maps each nullable integer to an EVENT switch item whose label is the dictionary text for
 * create_an_event, fetched from the controller for every value.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.models.common.historic.HistoricEditionSwitchType
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.flow.FlowCollector

class EventSwitchFlowCollector(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionSwitch>,
    private val controller: HistoricEditionController
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // The switch is on only for 1; null, 0 or any other number gives false.
        unsafeFlow.emit(
            HistoricEditionItem.HistoricEditionSwitch(
                controller.getDictionaryLabelUseCase(
                    Dictionary.Labels.create_an_event
                ),
                value?.let { it == 1 } ?: false,
                HistoricEditionSwitchType.EVENT
            )
        )
    }
}
