/*
 * Two constants with no fields or behaviour of their own.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohEditType {
    SERIAL_NUMBER,
    PASSWORD
}
