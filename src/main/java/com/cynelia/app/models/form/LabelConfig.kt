/*
 * Serializable label font and color, each with a default, so serialized input may omit either.
 */
package com.cynelia.app.models.form

import kotlinx.serialization.Serializable

@Serializable
data class LabelConfig(
    val fontSet: FontSet = FontSet.BODY_L_SEMI_BOLD,
    val color: ColorSet = ColorSet.Label.PRIMARY_DARK,
)
