/*
 * Models the value of a multi-choice picker form item and how taps on it change the form. The
 * Default subtype holds the selected choices. Its click method opens a picker by putting a
 * PickerMultiModelData into the controller's state, then listens on that object for dismissals and
 * selections. Its clickIcon method removes one choice by id. Updated items are emitted into the
 * shared item flow.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.data.ClickData
import com.cynelia.app.models.form.data.picker.PickerMultiModelData
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

sealed class PickerMultiValue {

    abstract fun clear(): PickerValue

    abstract fun click(
        flow: MutableStateFlow<FormItem>,
        formItem: FormPickerMulti,
        controller: IUpdatable<FormState, FormEvent>,
    )

    abstract fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        formItem: FormPickerMulti,
        controller: IUpdatable<FormState, FormEvent>,
        clickData: ClickData?,
    )

    data class Default(val value: List<Choice>) : PickerMultiValue() {

        override fun clear(): PickerValue {
            TODO("Not yet implemented")
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPickerMulti,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            // All coroutines below run in the controller's scope, so they run only as long as that
            // scope does.
            val scope = controller.scope()

            val pickerData = PickerMultiModelData(
                type = formItem.data.type,
                selected = this.value,
                disabled = formItem.data.disabled,
            )

            scope.launch(uiDispatcher) {
                // Each dismissal sets pickerMultiData back to null, which takes the picker out of
                // the form state.
                pickerData.dismissFlow.collect {
                    controller.update {
                        it.copy(pickerMultiData = null)
                    }
                }
            }

            scope.launch(uiDispatcher) {
                // Each selection sets labels and pickerValue from the same list, so the two stay
                // in step.
                pickerData.selectedFlow.collect { list ->
                    val newItem = formItem.copy(
                        data = formItem.data.copy(
                            labels = list,
                            pickerValue = this@Default.copy(value = list),
                        )
                    )

                    flow.emit(newItem)
                }
            }


            // Publishing the picker is launched after both collectors.
            scope.launch(uiDispatcher) {
                controller.update {
                    it.copy(pickerMultiData = pickerData)
                }
            }
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPickerMulti,
            controller: IUpdatable<FormState, FormEvent>,
            clickData: ClickData?,
        ) {
            // A null clickData or any other ClickData kind does nothing.
            if (clickData is ClickData.Default) {
                val scope = controller.scope()

                scope.launch(uiDispatcher) {
                    // A null id does nothing; first throws if no label has that id. Example:
                    // labels [a, b, c] with b's id gives [a, c] in both labels and value.
                    clickData.value?.let { id ->
                        val item = formItem.data.labels.first { it.id == id }
                        flow.emit(
                            formItem.copy(
                                data = formItem.data.copy(
                                    labels = formItem.data.labels - item,
                                    pickerValue = this@Default.copy(value = this@Default.value - item),
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
