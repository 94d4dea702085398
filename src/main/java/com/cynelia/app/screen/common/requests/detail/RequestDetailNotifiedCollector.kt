/*
 * Collector for a Boolean notification result. On true it shows a success toast with the
 * matching_achieved label and prints a debug line. It then fetches the request again by requestId
 * and passes it to bindData.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.storage.dictionary.Dictionary

import kotlinx.coroutines.flow.FlowCollector

class RequestDetailNotifiedCollector(private val controller: RequestDetailController) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A false emission skips the toast and the reload.
        if (!value) return
        controller.displayToastUseCase.invoke(
            controller.getDictionaryLabelUseCase.invoke(Dictionary.Labels.matching_achieved),
            ToastGenericType.SUCCESS
        )
        println("DEBCROSS request notified email success")

        // Reload the request and rebind the screen with it
        val entity = DataInjector.Manager.requestManager.getRequestById(controller.requestId, 0)
        controller.bindData(entity)
    }
}
