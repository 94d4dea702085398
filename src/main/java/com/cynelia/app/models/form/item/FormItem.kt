/*
 * Sealed base for the form items here; each subclass supplies an integer id.
 */
package com.cynelia.app.models.form.item

sealed class FormItem {
    abstract val id: Int
}
