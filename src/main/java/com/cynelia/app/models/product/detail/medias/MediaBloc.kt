/*
 * Holds one labelled, typed group of MediaItem entries; icon defaults to EMPTY when omitted.
 */
package com.cynelia.app.models.product.detail.medias

data class MediaBloc(
        val id: Int,
        val type: MediaBlocType,
        val label: String,
        val icon: IconBlocType = IconBlocType.EMPTY,
        val list: List<MediaItem>
)
