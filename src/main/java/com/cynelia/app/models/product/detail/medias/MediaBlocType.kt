/*
 * Tells which of two kinds a MediaBloc is: PHOTOS_360 or OTHER_MEDIA.
 */
package com.cynelia.app.models.product.detail.medias

enum class MediaBlocType {
    PHOTOS_360,
    OTHER_MEDIA
}
