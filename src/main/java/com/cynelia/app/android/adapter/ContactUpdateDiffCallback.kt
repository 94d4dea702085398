package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.contact.UpdateBloc

/**
 * Diff rules for update blocs: the same item when ids match, and unchanged only when fully equal.
 */
object ContactUpdateDiffCallback : DiffUtil.ItemCallback<UpdateBloc>() {
    override fun areItemsTheSame(
        oldBloc: UpdateBloc, newBloc: UpdateBloc
    ): Boolean =
        oldBloc.id == newBloc.id

    override fun areContentsTheSame(
        oldBloc: UpdateBloc, newBloc: UpdateBloc
    ): Boolean =
        oldBloc == newBloc

    /**
     * A payload lists each changed entry with its index, or null when none differ or the number
     * of entries changed (the bloc is then bound in full).
     */
    override fun getChangePayload(
        oldBloc: UpdateBloc, newBloc: UpdateBloc
    ): Any? {
        return if (oldBloc == newBloc || oldBloc.list.size != newBloc.list.size) null
        else {
            newBloc.list.mapIndexedNotNull { index, item ->
                if (item == oldBloc.list[index]) null
                else ContactCriteria(
                    index, item
                )
            }.takeIf { it.isNotEmpty() }
        }
    }
}
