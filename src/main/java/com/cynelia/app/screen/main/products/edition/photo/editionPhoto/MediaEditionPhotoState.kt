/*
 * Immutable snapshot of the screen: labels, whether the action is enabled, the blocs to render, a
 * loading flag and an optional dialog message.
 */
package com.cynelia.app.screen.main.products.edition.photo.editionPhoto

import com.cynelia.app.models.product.detail.edition.ProductEditionMessage
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc

data class MediaEditionPhotoState(
    val screenLabel: String,
    val actionLabel: String? = null,
    val actionEnabled: Boolean = false,
    val listBlocs: List<MediaEditionBloc>,
    val loading: Boolean = false,
    val dialog: ProductEditionMessage? = null,
)
