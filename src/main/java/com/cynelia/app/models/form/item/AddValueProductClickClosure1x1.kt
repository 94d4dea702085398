/*
 * Lets AddValue.Product collect Int flows, passing each value on together with the captured state
 * flow and form item.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class AddValueProductClickClosure1x1(
    private val product: AddValue.Product,
    private val flow: MutableStateFlow<FormItem>,
    private val formItem: FormAdd
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        product.emit(flow, formItem, value)
    }
}
