/*
 * Blocs match by id and count as unchanged when equal; for a changed bloc that keeps its shape,
 * the payload lists only the positions whose item differs, and a null payload leaves the bloc to a
 * full rebind.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cynelia.app.models.leads.detail.LeadDetailBloc

object LeadDetailsBlocDiffCallback : DiffUtil.ItemCallback<LeadDetailBloc>() {
    override fun areItemsTheSame(oldBloc: LeadDetailBloc, newBloc: LeadDetailBloc): Boolean {
        return oldBloc.id == newBloc.id
    }

    override fun areContentsTheSame(oldBloc: LeadDetailBloc, newBloc: LeadDetailBloc): Boolean {
        return oldBloc == newBloc
    }

    override fun getChangePayload(oldBloc: LeadDetailBloc, newBloc: LeadDetailBloc): Any? {
        if(oldBloc.items.size != newBloc.items.size) return null

        // A different item type at any position also gives null; old [A, B] and new [A, B'] of
        // matching types yield [LeadDetailCriteria(1, B')].
        if(oldBloc.items.map { it.javaClass } != newBloc.items.map { it.javaClass }) return null

        val list = mutableListOf<LeadDetailCriteria>()

        newBloc.items.forEachIndexed { index, item ->
            if (item != oldBloc.items[index]) {
                list.add(LeadDetailCriteria(index, item))
            }
        }

        return if(list.isEmpty()) null else list
    }
}
