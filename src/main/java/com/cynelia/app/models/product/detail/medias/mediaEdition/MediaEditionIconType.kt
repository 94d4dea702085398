/*
 * Enumerates two icon values, NONE and DOWNLOAD, carrying no extra data.
 */
package com.cynelia.app.models.product.detail.medias.mediaEdition

enum class MediaEditionIconType {
    NONE,
    DOWNLOAD
}
