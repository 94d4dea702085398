/*
 * Names three layout arrangements: flowing, vertical and horizontal.
 */
package com.cynelia.app.models.form

enum class DispositionSet {
    FLOW,
    VERTICAL,
    HORIZONTAL,
}
