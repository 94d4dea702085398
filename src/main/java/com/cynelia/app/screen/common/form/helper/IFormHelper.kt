/*
 * Declares the id allocation, registration and lookup that form item and bloc flows go through,
 * implemented by FormHelper.
 */
package com.cynelia.app.screen.common.form.helper

import com.cynelia.app.models.form.item.FormItem
import kotlinx.coroutines.flow.MutableStateFlow

interface IFormHelper {
    fun nextItemId(): Int
    fun nextBlocId(): Int

    fun getFlowItem(id: Int): MutableStateFlow<FormItem>?
    fun getFlowBlocExpand(id: Int): MutableStateFlow<Boolean>?
    fun getFlowBlocVisibility(id: Int): MutableStateFlow<Boolean>?
    fun getFlowBlocLabel(id: Int): MutableStateFlow<String>?
    fun getFlowBlocCounter(id: Int): MutableStateFlow<String>?

    fun <T : FormItem> addFlowItem(item: T): MutableStateFlow<T>
    /**
     * Bloc flows are created by the caller and passed in, whereas addFlowItem builds its flow from
     * the item itself.
     */
    fun addFlowExpand(id: Int, flow: MutableStateFlow<Boolean>)
    fun addFlowItemVisibility(id: Int, flow: MutableStateFlow<Boolean>)
    fun addFlowItemLabel(id: Int, flow: MutableStateFlow<String>)
    fun addFlowItemCounter(id: Int, flow: MutableStateFlow<String>)
}
