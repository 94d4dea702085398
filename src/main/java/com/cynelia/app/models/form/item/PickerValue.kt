/*
 * Holds the value behind a form picker item as a sealed hierarchy with five variants: single
 * choice, sticky choice (a main id plus a sub id), open type, time and date. A click launches
 * coroutines on the controller's scope with uiDispatcher, and the helpers named emit push a new
 * copy of the FormPicker, with a fresh label and pickerValue, into the shared
 * MutableStateFlow<FormItem>. Each emit copies the receiver to build pickerValue, so the variant
 * and its type always carry over into the new state. Open also keeps one job shared by all its
 * instances, so only the collector from the latest click stays alive.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.CatalogList
import com.cynelia.app.models.form.PickerType
import com.cynelia.app.models.form.data.picker.PickerSingleModelData
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.injectors.DateTimeInjector

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

sealed class PickerValue {

    /**
     * Every override returns its own subtype with its value fields set to null, so the type, where
     * there is one, is kept.
     */
    abstract fun clear(): PickerValue

    /**
     * The flow holds the item's current state, and controller.scope() hosts the coroutines that
     * each variant launches.
     */
    abstract fun click(
        flow: MutableStateFlow<FormItem>,
        formItem: FormPicker,
        controller: IUpdatable<FormState, FormEvent>,
    )

    /**
     * Every variant launches exactly one closure on the controller scope and passes it only the
     * flow and the item.
     */
    abstract fun clickIcon(
        flow: MutableStateFlow<FormItem>,
        formItem: FormPicker,
        controller: IUpdatable<FormState, FormEvent>,
    )

    // Single model
    data class Single(val value: String?, val type: PickerType) : PickerValue() {
        override fun clear(): Single {
            return copy(value = null)
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            val scope = controller.scope()

            // The picker may be erased only when the item is not mandatory, and it opens with the
            // current value preselected; isSticky false marks the non-sticky mode.
            val data =
                PickerSingleModelData(
                    type = this.type,
                    erasable = !formItem.data.mandatory,
                    selected = this.value,
                    disabled = formItem.data.disabled,
                    isSticky = false,
                )

            // The three closures share one data instance but run as separate coroutines, so a
            // suspension in one does not hold back the others.
            scope.launch(uiDispatcher, block = PickerValueSingleClickClosure(data, controller))

            scope.launch(uiDispatcher, block = PickerValueSingleClickClosure2(data, this, flow, formItem))

            scope.launch(uiDispatcher, block = PickerValueSingleClickClosure3(controller, data))
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            controller.scope().launch(uiDispatcher, block = PickerValueSingleClickIconClosure(flow, formItem))
        }

        // A null choice counts as a reset: the item's data is cleared, emitted, and the method
        // returns before any type dispatch.
        internal suspend fun emitOrClear(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice?,
        ) {
            choice ?: run {
                flow.emit(formItem.copy(data = formItem.data.clear()))
                return
            }

            when (this.type) {
                PickerType.PHONE_CODES -> emitPhone(flow, formItem, choice)
                PickerType.NOTE -> emitNote(flow, formItem, choice)
                else -> emit(flow, formItem, choice)
            }
        }

        // The id goes into the label with a leading plus, so choice id "33" gives label "+33",
        // while the choice name fills flag.
        internal suspend fun emitPhone(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice,
        ) {
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = "+${choice.id}",
                            flag = choice.name,
                            pickerValue = copy(value = choice.id),
                        ),
                ),
            )
        }

        // Stars are the numeric id plus one, so id "2" gives 3 stars; an id that is not an integer
        // makes toInt throw NumberFormatException.
        internal suspend fun emitNote(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice,
        ) {
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = choice.name,
                            stars = choice.id.toInt() + 1,
                            pickerValue = copy(value = choice.id),
                        ),
                ),
            )
        }

        // This covers every type other than PHONE_CODES and NOTE: the label is the choice name and
        // the value is the choice id.
        internal suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice,
        ) {
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = choice.name,
                            pickerValue = copy(value = choice.id),
                        ),
                ),
            )
        }
    }

    // Single sticky model
    data class Sticky(
        val value: String?,
        val subValue: String?,
        val type: PickerType,
    ) : PickerValue() {
        /**
         * Both ids are cleared together, so a value never remains without its subValue.
         */
        override fun clear(): Sticky {
            return copy(value = null, subValue = null)
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            val scope = controller.scope()

            // The picker preselects subValue rather than value, and because no erasable argument
            // is passed, the data class default decides it.
            val data =
                PickerSingleModelData(
                    type = this.type,
                    selected = this.subValue,
                    disabled = formItem.data.disabled,
                    isSticky = true,
                )

            scope.launch(uiDispatcher, block = PickerValueStickyClickClosure(data, controller))

            scope.launch(uiDispatcher, block = PickerValueStickyClickClosure2(data, this, flow, formItem))

            scope.launch(uiDispatcher, block = PickerValueStickyClickClosure3(controller, data))
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            controller.scope().launch(uiDispatcher, block = PickerValueStickyClickIconClosure(flow, formItem))
        }

        /**
         * Unlike Single, there is no dispatch by type: every non-null choice goes through the same
         * emit.
         */
        internal suspend fun emitOrClear(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice?,
        ) {
            choice ?: run {
                flow.emit(formItem.copy(data = formItem.data.clear()))
                return
            }

            emit(flow, formItem, choice)
        }

        internal suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            choice: Choice,
        ) {
            // subValue keeps the picked id, and value becomes the main id found by CatalogList for
            // that sub id under type.property; if the lookup gives null, orEmpty stores an empty
            // string rather than null.
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = choice.name,
                            pickerValue =
                                copy(
                                    value =
                                        CatalogList.getMainIdWithSubId(
                                            type.property,
                                            choice.id.toInt(),
                                        )?.toString().orEmpty(),
                                    subValue = choice.id,
                                ),
                        ),
                ),
            )
        }
    }

    // Pick open model
    data class Open(val value: Int?, val type: OpenType) : PickerValue() {
        override fun clear(): Open {
            return copy(value = null)
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            val scope = controller.scope()

            // Cancelling the earlier collector first keeps repeated clicks from stacking
            // collectors that would each emit into their flows.
            clickJob?.cancel()
            clickJob = scope.launch(uiDispatcher) {
                // distinctUntilChanged drops consecutive equal ids, so the same id coming twice in
                // a row leads to only one emission.
                type.getFlowId().distinctUntilChanged().collect(
                    PickerValueOpenClickClosure1x1x1(this@Open, flow, formItem),
                )
            }

            // The event is sent from its own coroutine, launched after the collector coroutine has
            // been started.
            scope.launch(uiDispatcher) {
                type.sendEvent(controller)
            }
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            controller.scope().launch(uiDispatcher, block = PickerValueOpenClickIconClosure(flow, formItem))
        }

        /**
         * The id may be null, and type.getLabel decides the label in that case too.
         */
        internal suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            id: Int?,
        ) {
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = type.getLabel(id),
                            pickerValue = copy(value = id),
                        ),
                ),
            )
        }

        /**
         * The companion holds a single slot, so a click on any Open picker cancels the collector
         * started by a click on another.
         */
        companion object {
            // Collector started by the latest click; replaced on the next click.
            private var clickJob: Job? = null
        }
    }

    // Pick time model
    data class Time(val value: Long?) : PickerValue() {
        override fun clear(): Time {
            return copy(value = null)
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            // A click does nothing until a time has been set; otherwise the closure gets this Time
            // with its non-null value.
            value?.let {
                controller.scope().launch(uiDispatcher, block = PickerValueTimeClickClosure(controller, formItem, this))
            }
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            controller.scope().launch(uiDispatcher, block = PickerValueTimeClickIconClosure(flow, formItem))
        }

        /**
         * copy(value) sets the only property by position, and the label shows hours and minutes in
         * 24-hour form.
         */
        suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            value: Long,
        ) {
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = DateTimeInjector.formatLong(value, "HH:mm"),
                            pickerValue = copy(value),
                        ),
                ),
            )
        }
    }

    // Pick date model
    data class Date(val value: Long?) : PickerValue() {
        override fun clear(): Date {
            return copy(value = null)
        }

        override fun click(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            // Unlike Time, Date launches its closure even when no value is set yet.
            controller.scope().launch(uiDispatcher, block = PickerValueDateClickClosure(controller, formItem, this))
        }

        override fun clickIcon(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            controller: IUpdatable<FormState, FormEvent>,
        ) {
            controller.scope().launch(uiDispatcher, block = PickerValueDateClickIconClosure(flow, formItem))
        }

        suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormPicker,
            value: Long,
        ) {
            // The label uses a two-digit day, month and year separated by slashes, and the raw
            // Long is kept in pickerValue.
            flow.emit(
                formItem.copy(
                    data =
                        formItem.data.copy(
                            label = DateTimeInjector.formatLong(value, "dd/MM/yy"),
                            pickerValue = copy(value),
                        ),
                ),
            )
        }
    }
}
