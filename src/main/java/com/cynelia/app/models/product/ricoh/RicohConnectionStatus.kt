/*
 * Four states with no fields; any exhaustive when must handle each one.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohConnectionStatus {
    IN_PROGRESS,
    CONNECTION_SUCCESS,
    CONNECTION_ERROR,
    LOST
}
