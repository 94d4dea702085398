/*
 * Holds the display data for one contact row: a required label and an optional sub-label, each
 * with its own font and colour style that defaults to a fixed preset, plus an optional picture URL
 * and icon, an enabled flag and an internal callback that takes an Int.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig

data class ContactData(
    val contactId: Int? = null,
    val label: String,
    val labelConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.BODY_L_SEMI_BOLD,
        color = ColorSet.Label.PRIMARY_DARK
    ),
    val subLabel: String? = null,
    val subLabelConfig: LabelConfig = LabelConfig(
        fontSet = FontSet.TITLE_S,
        color = ColorSet.Label.TERTIARY
    ),
    val pictureUrl: String? = null,
    val icon: IconConfig? = null,
    val enabled: Boolean = true,
    internal val listener: ((Int) -> Unit)? = null
) {
    companion object {
        /**
         * Single sample with no picture and no icon, so both optional visuals stay null.
         */
        fun mock(): ContactData = ContactData(label = "Camille Martin", subLabel = "Demo Agency", pictureUrl = null)

        /**
         * Two samples that differ only in their visual: the first has a picker icon and no
         * picture, the second has a remote picture URL and no icon.
         */
        fun mocks(): List<ContactData> = listOf(
            ContactData(
                label = "Camille Martin",
                subLabel = "Demo Agency",
                pictureUrl = null,
                icon = IconConfig(icon = IconSet.PICKER, color = ColorSet.Label.PRIMARY_DARK)
            ),
            ContactData(
                label = "Camille Martin",
                subLabel = "Demo Agency",
                pictureUrl = "https://cdn-icons-png.flaticon.com/512/147/147142.png"
            )
        )
    }
}
