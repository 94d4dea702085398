/*
 * Index and new value of one media edition entry that changed between blocs.
 */
package com.cynelia.app.android.adapter

import com.cynelia.app.models.product.detail.medias.mediaEdition.MediaEditionItem

data class MediaEditionCriteria(val index:Int, val item:MediaEditionItem)
