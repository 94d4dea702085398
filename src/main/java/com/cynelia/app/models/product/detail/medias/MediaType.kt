/*
 * Gives the six kinds a MediaItem can take through its type field.
 */
package com.cynelia.app.models.product.detail.medias

enum class MediaType {
    PHOTO,
    PHOTO_360,
    THETA_TRANSFERT,
    MEDIA,
    ADD,
    ADD_MEDIA
}
