/*
 * Diffs ProductEditionBloc rows by id and then by full equality. For changed blocs it returns only
 * the list items that differ, each tagged with its index.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.edition.ProductEditionBloc

object ProductEditionItemDiffCallback : DiffUtil.ItemCallback<ProductEditionBloc>() {

    override fun areItemsTheSame(oldBloc: ProductEditionBloc, newBloc: ProductEditionBloc): Boolean = oldBloc.id == newBloc.id

    override fun areContentsTheSame(oldBloc: ProductEditionBloc, newBloc: ProductEditionBloc): Boolean = oldBloc == newBloc

    override fun getChangePayload(oldBloc: ProductEditionBloc, newBloc: ProductEditionBloc): Any? {
        if (oldBloc != newBloc) {
            val list = ArrayList<ProductEditionCriteria>()
            // Compares items at equal indices, so the old list must be at least as long as the new
            // one. For example, if only item 2 differs, the payload is [ProductEditionCriteria(2,
            // item)].
            newBloc.list.forEachIndexed { index, item ->
                if (item != oldBloc.list[index]) {
                    list.add(ProductEditionCriteria(index, item))
                }
            }
            // When only fields outside the list differ, the result is null, which asks for a full
            // rebind.
            if (list.isNotEmpty()) {
                return list
            }
        }
        return null
    }
}
