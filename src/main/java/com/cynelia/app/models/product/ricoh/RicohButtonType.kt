/*
 * Two constants with no data attached; declaration order sets their ordinals.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohButtonType {
    WIFI_SETTINGS,
    CONNECTION
}
