/*
 * Lets DiffUtil match product detail blocs by id and treat them as unchanged when equal. A change
 * is described as the list of positions whose entries differ, or as null when the list sizes
 * differ or no entry differs.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.ProductDetailBloc

object ProductDetailBlocDiffCallback : DiffUtil.ItemCallback<ProductDetailBloc>() {

    override fun areItemsTheSame(
        oldBloc: ProductDetailBloc,
        newBloc: ProductDetailBloc
    ): Boolean = oldBloc.id == newBloc.id

    override fun areContentsTheSame(
        oldBloc: ProductDetailBloc,
        newBloc: ProductDetailBloc
    ): Boolean = oldBloc == newBloc

    override fun getChangePayload(oldBloc: ProductDetailBloc, newBloc: ProductDetailBloc): Any? {
        if (oldBloc.list.size != newBloc.list.size) return null

        // For old [a, b, c] and new [a, x, c], this yields one ProductDetailCriteria(1, x).
        val criteria = newBloc.list.mapIndexedNotNull { index, item ->
            if(item != oldBloc.list[index]) ProductDetailCriteria(index, item) else null
        }.takeIf { it.isNotEmpty() } ?: return null

        return criteria
    }
}
