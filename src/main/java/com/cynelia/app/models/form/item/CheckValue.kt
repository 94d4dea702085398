/*
 * Each CheckValue variant decides what tapping a check item's icon does. The Service and Proximity
 * variants build model data from the current value and a title, then launch coroutines on the
 * controller's scope with uiDispatcher. For the Service variant, one coroutine clears the dialog
 * state on dismiss, and another publishes each selection into the item flow and reports it through
 * the callback. Default does nothing, and no variant reads clickData.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.datas.model.db.product.Service
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.ProximityModelData
import com.cynelia.app.models.form.data.ServiceModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.uiDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

sealed class CheckValue {

    //region method
    abstract fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        formItem: FormCheck,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?,
    )

    //endregion

    //region data class
    data class CheckService(
        val value: Service?,
        val title: String,
        val onServiceEdited: (Service) -> Unit,
    ) : CheckValue() {
        // When the model data dismisses, serviceData is cleared. When it selects, an updated copy
        // of the item is emitted and onServiceEdited is called. All of this runs in coroutines
        // tied to the controller's scope.
        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormCheck,
            controller: IUpdatable<FormState, FormEvent>,
            clickData: ClickData?,
        ) {
            // init
            val scope    = controller.scope()
            // A null value falls back to a new Service(), so the model data always starts from a
            // non-null service.
            val data     = ServiceModelData(value?: Service(), title)
            scope.launch(uiDispatcher){
                data.dismissFlow.collect { controller.update { state -> state.copy(serviceData = null) } }
            }
            scope.launch(uiDispatcher){
                data.selectedFlow.collect {
                    // Only checkValue changes: it becomes this variant carrying the selected
                    // service, while the title and callback stay the same. The flow is updated
                    // before the callback runs.
                    flow.emit(formItem.copy(data = formItem.data.copy(checkValue = this@CheckService.copy(value = it) )))
                    onServiceEdited(it)
                }
            }
            scope.launch(uiDispatcher, block = CheckValueCheckServiceClickIconClosure3(controller, data))
        }
    }

    data class Proximity(
        val value: com.cynelia.app.datas.model.db.product.Proximity?,
        val title: String,
        val onProximityEdited: (com.cynelia.app.datas.model.db.product.Proximity) -> Unit,
    ) : CheckValue() {
        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormCheck,
            controller: IUpdatable<FormState, FormEvent>,
            clickData: ClickData?,
        ) {
            // init
            val scope    = controller.scope()
            // Like the Service variant, a null value falls back to a new Proximity instance.
            val data     = ProximityModelData(value?: com.cynelia.app.datas.model.db.product.Proximity(), title = title)
            scope.launch(uiDispatcher, block = CheckValueProximityClickIconClosure(data, controller))
            scope.launch(uiDispatcher, block = CheckValueProximityClickIconClosure2(data, flow, formItem, this@Proximity))
            scope.launch(uiDispatcher, block = CheckValueProximityClickIconClosure3(controller, data))
        }
    }
    //endregion

    //region data object
    data object Default : CheckValue() {
        /**
         * Default has no icon behaviour, so the click is ignored.
         */
        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormCheck,
            controller: IUpdatable<FormState, FormEvent>,
            clickData: ClickData?,
        ) { }
    }
    //endregion

}
