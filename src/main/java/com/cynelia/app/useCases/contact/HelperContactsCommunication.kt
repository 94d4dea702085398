/*
 * Turns contact communication options into sheet items and runs the matching platform action when
 * one is triggered. addFlow builds a Communication sheet item whose id comes from index. It wraps
 * the item in a SheetItemFlow and starts a coroutine in the shared scope that calls open for each
 * event on that flow. The flow is then appended to the caller's list. open dispatches on the type:
 * call, message, mail, WhatsApp, clipboard copy with a toast, or emitting a URL to webFlow.
 */
package com.cynelia.app.useCases.contact

import com.cynelia.app.Injector
import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.common.toast.ToastGenericType
import com.cynelia.app.models.form.sheet.SheetItem
import com.cynelia.app.models.form.sheet.SheetItemFlow
import com.cynelia.app.models.form.sheet.castCommunication
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.common.toast.DisplayToastUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HelperContactsCommunication(private val scope: CoroutineScope) {

    /**
     * Id counter shared by all addFlow calls on this instance. Each call takes the current value
     * and then increments it, so items get 0, 1, 2 and so on.
     */
    var index = 0

    fun open(type: ContactsCommunication, value: String, webFlow: MutableSharedFlow<String>?) {
        when (type) {
            ContactsCommunication.PHONE -> {
                Injector.Platform.openManager.openCall(value)
            }

            ContactsCommunication.SMS -> {
                Injector.Platform.openManager.openMessage(value)
            }

            ContactsCommunication.MAIL -> {
                Injector.Platform.openManager.openMail(value)
            }

            ContactsCommunication.WHATSAPP -> {
                Injector.Platform.openManager.openWhatsApp(value)
            }

            // The copy also shows a clipboard toast with the dictionary label.
            ContactsCommunication.COPY -> {
                Injector.Platform.openManager.openCopy(
                    "contact_number",
                    value
                )
                DisplayToastUseCase().invoke(
                    GetDictionaryLabelUseCase().invoke(
                        labelKey = Dictionary.Labels.copied_to_the_clipboard
                    ),
                    type = ToastGenericType.CLIPBOARD
                )
            }

            ContactsCommunication.WEB -> {
                val url = value.takeIf { it.startsWith("http") } ?: "http://$value"
                // emit suspends, so it runs in a coroutine. When webFlow is null, the URL is
                // dropped.
                scope.launch(uiDispatcher) {
                    webFlow?.emit(url)
                }
            }

            else -> {}
        }
    }

    fun addFlow(
        flows: MutableList<SheetItemFlow>,
        webFlow: MutableSharedFlow<String>?,
        title: String,
        subTitle: String?,
        value: String,
        type: ContactsCommunication,
        isEnabled: Boolean = true
    ) {
        val pair = SheetItem.Communication(
            id = index++,
            title = title,
            subTitle = subTitle,
            value = value,
            type = type,
            isEnabled = isEnabled
        )
        val flow = SheetItemFlow(flowItem = pair.toMutableStateFlow().castCommunication())
        // Each collector runs until the scope is cancelled. Adding items again does not stop the
        // collectors already started.
        scope.launch(uiDispatcher) {
            flow.flowEvent.collect {
                // Uses the type and value captured when the item was created, not the current
                // state of the item's flow.
                open(pair.type, pair.value, webFlow)
            }
        }
        flows.add(flow)
    }
}
