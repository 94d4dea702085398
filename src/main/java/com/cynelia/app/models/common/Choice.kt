/*
 * Describes one selectable option with an id, a styled name, an optional icon, an enabled flag and
 * a section string.
 */
package com.cynelia.app.models.common

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.LabelConfig
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx serialization can decode input that omits any of them.
 */
@Serializable
data class Choice(
    val id: String = "",
    val name: String = "",
    val nameConfig: LabelConfig = LabelConfig(
        FontSet.BODY_L_REGULAR,
        ColorSet.Label.SECONDARY,
    ),
    val enable: Boolean = true,
    val icon: String? = null,
    val iconConfig: IconConfig? = null,
    val section: String = ""
)
