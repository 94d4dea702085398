/*
 * Three constants without fields; their ordinals run 0 to 2 in declaration order.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohPictureType {
    WIFI_TOUCH,
    WIFI_NOT_TOUCH,
    SERIAL_NUMBER
}
