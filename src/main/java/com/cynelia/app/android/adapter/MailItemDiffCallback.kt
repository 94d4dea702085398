/*
 * Lets DiffUtil compare mail blocs by id and by equals. For blocs with same-sized lists it returns
 * a payload of MailPayload entries, one for each position whose item changed.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.mail.MailBloc

object MailItemDiffCallback: DiffUtil.ItemCallback<MailBloc>() {
    override fun areItemsTheSame(oldBloc: MailBloc, newBloc: MailBloc): Boolean {
        return oldBloc.id == newBloc.id
    }

    override fun areContentsTheSame(oldBloc: MailBloc, newBloc: MailBloc): Boolean {
        return oldBloc == newBloc
    }

    override fun getChangePayload(oldBloc: MailBloc, newBloc: MailBloc): Any? {
        if(oldBloc.list.size != newBloc.list.size) return null
        val diff = newBloc.list.mapIndexedNotNull { index, item ->
            return@mapIndexedNotNull if(item != oldBloc.list[index]) {
                MailPayload(index, item)
            } else null
        }
        // Null when no list entry differs, for example when only fields outside the list changed.
        if(diff.isEmpty()) return null
        return diff
    }
}
