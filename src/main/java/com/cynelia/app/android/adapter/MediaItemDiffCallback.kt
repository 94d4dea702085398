/*
 * Whole blocs are the diff unit, so this callback never compares individual media; equals on the
 * bloc decides whether the entire bloc is rebound.
 */
package com.cynelia.app.android.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cynelia.app.models.product.detail.medias.MediaBloc

/**
 * Media blocs are the same when their ids match; a change of any item rebinds the whole bloc.
 */
object MediaItemDiffCallback : DiffUtil.ItemCallback<MediaBloc>() {
    override fun areItemsTheSame(oldItem: MediaBloc, newItem: MediaBloc): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MediaBloc, newItem: MediaBloc): Boolean = oldItem == newItem
}
