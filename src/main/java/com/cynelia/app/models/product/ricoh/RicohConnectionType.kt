/*
 * Three states, a smaller set kept apart from RicohConnectionStatus, with no fields.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohConnectionType {
    IN_PROGRESS,
    ERROR,
    CONNECTED
}
