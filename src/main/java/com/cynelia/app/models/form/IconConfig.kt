/*
 * Serializable pairing of a mutable icon with a color, which defaults to the primary dark label
 * color.
 */
package com.cynelia.app.models.form

import kotlinx.serialization.Serializable

@Serializable
data class IconConfig(
    var icon: IconSet,
    val color: ColorSet = ColorSet.Label.PRIMARY_DARK,
)
