/*
 * Describes one grid entry: only type is required, and editable defaults to true.
 */
package com.cynelia.app.models.form.data.grid

data class GridItem(
    val id: String = "",
    val type: GridType,
    val name: String? = null,
    val url: String? = null,
    val editable: Boolean = true
)
