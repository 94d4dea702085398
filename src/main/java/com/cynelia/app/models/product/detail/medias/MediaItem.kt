/*
 * Describes one entry of a MediaBloc; only type must be given, others have defaults.
 */
package com.cynelia.app.models.product.detail.medias

data class MediaItem(
        val id: String = "",
        val type: MediaType,
        val name: String? = null,
        val url: String? = null
)
