/*
 * Models the value held by an add-style form item and what a tap on it does. Contact and Product
 * start a collector on their open type's id flow, then ask the controller to open the matching
 * screen. Their emit methods look up the chosen id and push a copy of the form item carrying the
 * new value into the shared flow. Language passes the tap to its listener, and Surface posts its
 * area and units to the surface editor flow before replacing the controller's surface job. Each
 * variant clears itself by copying with a null value, which keeps its other settings.
 */
package com.cynelia.app.models.form.item

import com.cynelia.app.datas.model.db.common.Areas
import com.cynelia.app.uiDispatcher
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ActionData
import com.cynelia.app.models.form.data.AddData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.ProductCrossingButton
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.general.OpenType
import com.cynelia.app.models.product.list.ProductOpenType
import com.cynelia.app.screen.common.form.FormController
import com.cynelia.app.screen.common.form.FormEvent
import com.cynelia.app.screen.common.form.FormState
import com.cynelia.app.screen.common.injectors.ContactInjector
import com.cynelia.app.screen.main.products.ProductInjector
import com.cynelia.app.useCases.contact.GetContactNullableByIdUseCase
import com.cynelia.app.useCases.product.GetProductNullableByIdUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The controller for click must give both a coroutine scope and event updates; only Contact,
 * Product and one Surface overload pass the flow and form item on.
 */
sealed class AddValue {
    abstract val value: Any?
    abstract fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormAdd, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent>
    abstract fun clear(): AddValue

    data class Contact(
        override val value: ContactData?,
        val type: ContactOpenType
    ) : AddValue() {

        override fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormAdd, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            val scope = controller.scope()
            // clickJob lives in the companion, so every Contact value shares it; a click on any
            // contact item cancels the collector left by the previous click.
            clickJob?.cancel()
            clickJob = scope.launch(uiDispatcher) {
                // distinctUntilChanged stops an id equal to the previous one from reaching the
                // closure again.
                type.flowId.distinctUntilChanged()
                    .collect(AddValueContactClickClosure1x1(this@Contact, flow, formItem))
            }
            // This is sent from its own coroutine because the collector above suspends in collect
            // until cancelled and would never reach this call.
            scope.launch(uiDispatcher) {
                OpenType.Contact(type).sendEvent(controller)
            }
        }

        override fun clear(): AddValue {
            return this.copy(value = null)
        }

        suspend fun emit(flow: MutableStateFlow<FormItem>, formItem: FormAdd, id: Int?) {
            // The id may be null and the lookup may return null; the label and id then come from a
            // null contact, but the trash icon is still shown.
            val contact = GetContactNullableByIdUseCase().invoke(id)
            // The new item is built from the formItem argument, not from flow.value, so any change
            // to the flow since that item was taken is replaced.
            flow.emit(
                formItem.copy(
                    data = formItem.data.copy(
                        addValue = this.copy(
                            value = ContactData(
                                contactId = contact?.id,
                                label = ContactInjector.getContactLabelIfPro(contact),
                                icon = IconConfig(IconSet.TRASH, ColorSet.Functional.ERROR)
                            )
                        )
                    )
                )
            )
        }

        companion object {
            // Collector started by the latest click; replaced on the next click.
            private var clickJob: Job? = null
        }
    }

    data class Product(
        override val value: ProductData?,
        internal val size: SizeProductSet,
        internal val actions: List<ActionData>?,
        internal val crossing: ProductCrossingButton?,
        internal val type: ProductOpenType
    ) : AddValue() {

        override fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormAdd, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            val scope = controller.scope()
            // Product's companion has its own clickJob, so a product click leaves a pending
            // contact collector running.
            clickJob?.cancel()
            clickJob = scope.launch(uiDispatcher) {
                type.flowId.distinctUntilChanged().collect(AddValueProductClickClosure1x1(this@Product, flow, formItem))
            }
            scope.launch(uiDispatcher) {
                OpenType.Product(type).sendEvent(controller)
            }
        }

        override fun clear(): AddValue {
            return this.copy(value = null)
        }

        suspend fun emit(
            flow: MutableStateFlow<FormItem>,
            formItem: FormAdd,
            id: Int?
        ) {
            // The value is rebuilt from the stored size, actions and crossing, so these settings
            // carry over to each new selection.
            val product = GetProductNullableByIdUseCase().invoke(id)
            flow.emit(
                formItem.copy(
                    data = formItem.data.copy(
                        addValue = this.copy(
                            value = ProductInjector.getProductData(
                                product = product,
                                size = size,
                                actions = actions,
                                crossing = crossing
                            )
                        )
                    )
                )
            )
        }

        companion object {
            // Collector started by the latest click; replaced on the next click.
            private var clickJob: Job? = null

            /**
             * Builds the value with the same getProductData call as emit, so the first value and
             * later selections are shaped by the same settings.
             */
            fun create(
                product: com.cynelia.app.datas.model.db.product.Product?,
                size: SizeProductSet,
                actions: List<ActionData>?,
                crossing: ProductCrossingButton?,
                type: ProductOpenType
            ): Product {
                return Product(
                    value = ProductInjector.getProductData(
                        product = product,
                        size = size,
                        actions = actions,
                        crossing = crossing
                    ),
                    size = size,
                    actions = actions,
                    crossing = crossing,
                    type = type
                )
            }
        }
    }

    data class Language(
        override val value: String?,
        val listener: AddLanguageListener
    ) : AddValue() {

        override fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormAdd, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            // The flow, form item and controller go unused; any change to the form is left to the
            // listener.
            listener.onLanguageAdd()
        }

        override fun clear(): AddValue {
            return this.copy(value = null)
        }
    }

    data class Surface(
        override val value: Areas?,
        val unit: String?,
        val listener: AddSurfaceListener
    ) : AddValue() {

        override fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormAdd, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            // Used for a plain FormAdd; the closure gets no flow or item, so the tapped item is
            // not written back from here.
            click(controller, AddValueSurfaceClickClosure())
        }

        /**
         * Overload for a FormSurface item, chosen over the override when formItem's static type is
         * FormSurface; its closure gets the flow, this value and the item.
         */
        fun <T> click(flow: MutableStateFlow<FormItem>, formItem: FormSurface, controller: T) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            click(controller, AddValueSurfaceClickClosure2(flow, this, formItem))
        }

        override fun clear(): AddValue {
            return this.copy(value = null)
        }

        // Opens the surface editor, then replaces the controller's surface job with a new one
        private fun <T> click(controller: T, emit: suspend (Areas) -> Unit) where T : IJob, T : IUpdatable<FormState, FormEvent> {
            val scope = controller.scope()
            scope.launch(uiDispatcher) {
                // The unit falls back to m² when null, and the third element is always m.
                FormController.toSurfaceEditFlow.emit(Triple(value, unit ?: "m²", "m"))
                // Cancelling first means these clicks leave at most one registered surface job.
                // The new job is launched on the controller's scope rather than as a child of this
                // coroutine, so it outlives this coroutine.
                controller.cancelSurfaceJob()
                val job = scope.launch(block = AddValueSurfaceClickJobClosure3x1(this@Surface, scope, controller, emit))
                controller.addSurfaceJob(job)
            }
        }
    }
}
