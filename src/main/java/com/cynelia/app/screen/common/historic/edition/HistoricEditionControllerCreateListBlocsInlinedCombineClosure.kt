/*
 * Builds one HistoricEditionBloc from an array of item flows. combineInternal waits until every
 * flow has produced a value, then reruns the layout each time any flow emits. The layout is a
 * fixed sequence of section labels, spacers and the latest items, tagged with
 * controller.historicId. Each array slot is cast to one specific HistoricEditionItem subtype, so
 * the order of the flows must match the slot each value is read from. The file-level suppression
 * lets this code reach the internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.common.historic.HistoricEditionBloc
import com.cynelia.app.models.common.historic.HistoricEditionItem
import com.cynelia.app.storage.dictionary.Dictionary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class HistoricEditionControllerCreateListBlocsInlinedCombineClosure (private val flows: Array<Flow<Any?>>, private val controller: HistoricEditionController) : Flow<HistoricEditionBloc> {

    override suspend fun collect(collector: FlowCollector<HistoricEditionBloc>) {
        // The transform reads slots 0 through 11, so an array of fewer than twelve flows fails
        // with ArrayIndexOutOfBoundsException on the first combined emission.
        collector.combineInternal(flows, { arrayOfNulls<Any?>(flows.size) }) { array ->
            val items = ArrayList<HistoricEditionItem>()
            // Spacers follow one pattern: 16 between a section label and its content, and 32
            // between sections.
            items.add(HistoricEditionItem.HistoricEditionSpace(16))

            items.add(array[0] as HistoricEditionItem.HistoricEditionList)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            // Labels are looked up through the controller on every rebuild, not once.
            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.date)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[1] as HistoricEditionItem.HistoricEditionDate)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.starting_and_ending_hour)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[2] as HistoricEditionItem.HistoricEditionTimeDouble)
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[3] as HistoricEditionItem.HistoricEditionSwitch)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.access)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[4] as HistoricEditionItem.HistoricEditionFlow)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.user)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[5] as HistoricEditionItem.HistoricEditionOpen)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.co_agency)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[6] as HistoricEditionItem.HistoricEditionOpen)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.contact_capitalized)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            // Slot 8 must always be supplied even though it is shown only for an empty contact.
            val contact = array[7] as HistoricEditionItem.HistoricEditionContact
            // A contact whose value is blank after trimming, such as "  ", is replaced by the add
            // item from slot 8; otherwise the contact itself is shown.
            if (contact.value.trim().isEmpty()) {
                items.add(array[8] as HistoricEditionItem.HistoricEditionAdd)
            } else {
                items.add(contact)
            }
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            // For three products, the header reads "<label> (3)" and is followed by three
            // spacer-and-product pairs. For an empty list, it reads "(0)" with no product rows.
            val products = array[9] as List<*>
            items.add(HistoricEditionItem.HistoricEditionLabel("${controller.getDictionaryLabelUseCase(Dictionary.Labels.properties_capitalized)} (${products.size})"))
            products.forEach {
                items.add(HistoricEditionItem.HistoricEditionSpace(16))
                items.add(it as HistoricEditionItem.HistoricEditionProduct)
            }
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            // The product add item from slot 10 is appended regardless of how many products there
            // are.
            items.add(array[10] as HistoricEditionItem.HistoricEditionAdd)
            items.add(HistoricEditionItem.HistoricEditionSpace(32))

            items.add(HistoricEditionItem.HistoricEditionLabel(controller.getDictionaryLabelUseCase(Dictionary.Labels.message_capitalized)))
            items.add(HistoricEditionItem.HistoricEditionSpace(16))
            items.add(array[11] as HistoricEditionItem.HistoricEditionEdit)
            // A trailing 16 spacer closes the list after the message editor.
            items.add(HistoricEditionItem.HistoricEditionSpace(16))

            // A new item list and a new bloc are built on every combined emission.
            collector.emit(HistoricEditionBloc(
                controller.historicId,
                list = items
            ))
        }
    }
}
