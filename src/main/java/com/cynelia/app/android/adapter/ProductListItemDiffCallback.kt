package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.list.ProductItem

object ProductListItemDiffCallback : DiffUtil.ItemCallback<ProductItem>() {

    override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean = oldItem == newItem

    /**
     * Wraps the whole new item in a one-element list when only its cart or bookmark state differs.
     * Otherwise it returns null, which asks for a full rebind.
     */
    override fun getChangePayload(oldBloc: ProductItem, newBloc: ProductItem): Any? {
        val list = ArrayList<Payload>()
        if (newBloc != oldBloc && newBloc.copy(isCarted = oldBloc.isCarted, isBookmarked = oldBloc.isBookmarked) == oldBloc) {
            list.add(Payload(newBloc))
        }
        if (list.isNotEmpty()) {
            return list
        }
        return null
    }

    data class Payload(val item: ProductItem)
}
