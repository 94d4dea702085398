/*
 * Lists the kinds of entry a GridItem can be.
 */
package com.cynelia.app.models.form.data.grid

enum class GridType {
    PHOTO,
    PHOTO_360,
    TRANSFER,
    ADD,
    MEDIA,
    ADD_MEDIA
}
