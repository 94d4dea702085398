/*
 * Pairs an integer id with a list of MediaEditionItem entries, no defaults.
 */
package com.cynelia.app.models.product.detail.medias.mediaEdition

data class MediaEditionBloc(
        val id: Int,
        val list: List<MediaEditionItem>
)
