/*
 * Immutable UI state for the media reorder screen, holding its labels, media items and a loading
 * flag.
 */
package com.cynelia.app.screen.main.products.edition.photo.reorder

import com.cynelia.app.models.product.detail.medias.MediaItem

data class MediaReorderState(
    val screenLabel: String,
    val actionLabel: String? = null,
    val listItems: List<MediaItem>,
    val loading: Boolean = false
)
