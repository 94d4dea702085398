/*
 * Names five screens as plain constants with no attached data.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohScreenType {
    PRESENTATION, CONNECTION, LIVE, PICTURE, GALLERY
}
