/*
 * Product header settings; label is optional and every flag defaults to false.
 */
package com.cynelia.app.android.models

data class ProductHeaderData(
    val label: String? = null,
    val sortEnabled: Boolean = false,
    val sizeEnabled: Boolean = false,
    val mapEnabled: Boolean = false,
    val displaySmall: Boolean = false,
)
