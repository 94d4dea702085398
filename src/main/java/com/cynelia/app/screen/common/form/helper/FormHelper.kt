/*
 * Keeps the form's item flows, along with the expand, visibility, label and counter flows of each
 * bloc, in maps keyed by integer id, and hands out fresh ids. Callers take an id from nextItemId
 * or nextBlocId, register a flow under it, and later look the flow up by the same id.
 */
package com.cynelia.app.screen.common.form.helper

import com.cynelia.app.models.form.item.FormItem
import com.cynelia.app.models.form.item.toMutableStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class FormHelper : IFormHelper {
    // ------------------
    // Items
    private val hashItems: MutableMap<Int, MutableStateFlow<FormItem>> = mutableMapOf()

    private var currentItemId: Int = 0

    // ------------------
    // Blocs properties
    private val hashBlocsExpand: MutableMap<Int, MutableStateFlow<Boolean>> = mutableMapOf()
    private val hashBlocsVisibility: MutableMap<Int, MutableStateFlow<Boolean>> = mutableMapOf()
    private val hashBlocsLabel: MutableMap<Int, MutableStateFlow<String>> = mutableMapOf()
    private val hashBlocsCounter: MutableMap<Int, MutableStateFlow<String>> = mutableMapOf()

    private var currentBlocId: Int = 0

    /**
     * Exposes the same map instance, so later additions and clearing show through it.
     */
    val flowItems: Map<Int, MutableStateFlow<FormItem>>
        get() = hashItems

    /**
     * Only item flows are dropped; the bloc maps and both id counters keep their state, so ids
     * handed out afterwards do not restart at 0.
     */
    fun clearFlowItems() {
        hashItems.clear()
    }

    /**
     * Post-increment returns the current value, so the first id is 0, then 1, 2 and so on.
     */
    override fun nextItemId(): Int {
        return currentItemId++
    }

    override fun nextBlocId(): Int {
        return currentBlocId++
    }

    override fun getFlowItem(id: Int): MutableStateFlow<FormItem>? {
        return hashItems[id]
    }

    override fun getFlowBlocExpand(id: Int): MutableStateFlow<Boolean>? {
        return hashBlocsExpand[id]
    }

    override fun getFlowBlocVisibility(id: Int): MutableStateFlow<Boolean>? {
        return hashBlocsVisibility[id]
    }

    override fun getFlowBlocLabel(id: Int): MutableStateFlow<String>? {
        return hashBlocsLabel[id]
    }

    override fun getFlowBlocCounter(id: Int): MutableStateFlow<String>? {
        return hashBlocsCounter[id]
    }

    /**
     * Stores the flow under item.id, replacing any flow already there, and returns that same flow,
     * so what the caller updates is what getFlowItem later finds.
     */
    override fun <T : FormItem> addFlowItem(item: T): MutableStateFlow<T> {
        val flow: MutableStateFlow<T> = item.toMutableStateFlow()
        hashItems[item.id] = flow as MutableStateFlow<FormItem>
        return flow
    }

    /**
     * As with the other bloc setters, a second call with the same id replaces the earlier flow.
     */
    override fun addFlowExpand(id: Int, flow: MutableStateFlow<Boolean>) {
        hashBlocsExpand[id] = flow
    }

    override fun addFlowItemVisibility(id: Int, flow: MutableStateFlow<Boolean>) {
        hashBlocsVisibility[id] = flow
    }

    override fun addFlowItemLabel(id: Int, flow: MutableStateFlow<String>) {
        hashBlocsLabel[id] = flow
    }

    override fun addFlowItemCounter(id: Int, flow: MutableStateFlow<String>) {
        hashBlocsCounter[id] = flow
    }
}
