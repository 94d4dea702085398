/*
 * Holds one immutable snapshot of the media edition screen: its labels, action button status,
 * content blocs, loading flag and any message or list dialog values.
 */
package com.cynelia.app.screen.main.products.edition.media.editionMedia

import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.detail.edition.ProductEditionMessage
import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionBloc

/**
 * Every field except screenLabel and listBlocs has a default, so a new state starts with the
 * action disabled, loading false and all dialog fields null.
 */
data class EditionMediaState(
    val screenLabel: String,
    val actionLabel: String? = null,
    val actionEnabled: Boolean = false,
    val listBlocs: List<MediaEditionBloc>,
    val loading: Boolean = false,
    val dialog: ProductEditionMessage? = null,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null
)
