/*
 * Lets DiffUtil compare media edition blocs: it matches them by id and checks their content with
 * equals. When content changed and the list sizes match, it returns the changed entries, each
 * wrapped with its position.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc

object MediaEditionItemDiffCallback: DiffUtil.ItemCallback<MediaEditionBloc>() {
    override fun areItemsTheSame(oldBloc: MediaEditionBloc, newBloc: MediaEditionBloc): Boolean {
        return oldBloc.id == newBloc.id
    }

    override fun areContentsTheSame(oldBloc: MediaEditionBloc, newBloc: MediaEditionBloc): Boolean {
        return oldBloc == newBloc
    }

    override fun getChangePayload(oldBloc: MediaEditionBloc, newBloc: MediaEditionBloc): Any? {
        if(oldBloc.list.size != newBloc.list.size) return null
        // Old [a, b, c] against new [a, x, c] gives [MediaEditionCriteria(1, x)].
        val diff = newBloc.list.mapIndexedNotNull { index, criteria ->
            return@mapIndexedNotNull if(criteria != oldBloc.list[index]) {
                MediaEditionCriteria(index, criteria)
            } else null
        }
        // An empty diff becomes null, so the row is fully rebound instead.
        if(diff.isEmpty()) return null
        return diff
    }
}
