/*
 * Sealed click payload whose one case, Default, carries a nullable string value.
 */
package com.cynelia.app.models.form.data

sealed class ClickData {
    data class Default(val value: String?):ClickData()
}
