/*
 * Three media sources for product editing, each a BottomActionType value.
 */
package com.cynelia.app.models.general.bottomAction

enum class ProductEditionMedia : BottomActionType {
    TAKE_PHOTO,
    GALLERY,
    RICOH_THETA
}
