/*
 * Names the two orders in which an input and a picker can be placed.
 */
package com.cynelia.app.models.form

enum class DispositionDoubleSet {
    INPUT_PICKER,
    PICKER_INPUT,
}
