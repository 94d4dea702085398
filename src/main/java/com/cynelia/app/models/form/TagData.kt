/*
 * Bundles a tag's text with label, optional icon and color settings.
 */
package com.cynelia.app.models.form

data class TagData(
    val label: String,
    val labelConfig: LabelConfig,
    val iconConfig: IconConfig?,
    val tagColorSet: ColorSet
)
