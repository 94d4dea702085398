/*
 * Three size constants declared from LARGE to MINI, so their ordinals follow that order.
 */
package com.cynelia.app.models.form.data

enum class SizeProductSet {
    LARGE, MEDIUM, MINI
}
