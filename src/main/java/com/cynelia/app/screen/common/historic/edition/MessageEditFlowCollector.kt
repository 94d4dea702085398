/*
 * Wraps each incoming text unchanged in a MESSAGE edit item labelled with the dictionary text for
 * message_capitalized.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionEditType
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.storage.dictionary.Dictionary
import kotlinx.coroutines.flow.FlowCollector

class MessageEditFlowCollector(
    private val unsafeFlow: FlowCollector<HistoricEditionItem.HistoricEditionEdit>,
    private val controller: HistoricEditionController
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The label lookup runs once per emitted text rather than once per collector, adding one
        // controller call for every item.
        unsafeFlow.emit(
            HistoricEditionItem.HistoricEditionEdit(
                value,
                controller.getDictionaryLabelUseCase(
                    Dictionary.Labels.message_capitalized
                ),
                HistoricEditionEditType.MESSAGE
            )
        )
    }
}
