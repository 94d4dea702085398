/*
 * Sticky dialog keys; NewDialogListStickyType repeats these three names with titles and entries.
 */
package com.cynelia.app.models.general.dialogList

enum class DialogListStickyType {
    PRODUCT_EDITION_CATEGORY,
    PRODUCT_EDITION_TYPE,
    PRODUCT_EDITION_STEP,
}
