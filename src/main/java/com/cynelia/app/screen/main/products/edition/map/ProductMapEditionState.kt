/*
 * Holds immutable display data for a product map editing screen: header, footer, an info title and
 * sub-info text, and a map-center overlay. Each text field is paired with a LabelConfig for font
 * and color, with defaults, so callers usually pass only strings.
 */
package com.cynelia.app.screen.main.products.edition.map

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.header.HeaderData

/**
 * Data-class copy keeps each config unless it is passed explicitly.
 */
data class ProductMapEditionState(
    val headerData: HeaderData,
    val footerData: FooterData,
    val info: String,
    val infoConfig: LabelConfig = LabelConfig(FontSet.TITLE_XL, ColorSet.Label.PRIMARY_DARK),
    val subInfo: String,
    val subInfoConfig: LabelConfig = LabelConfig(FontSet.BODY_L_REGULAR, ColorSet.Label.SECONDARY),
    val overlay: OverlayMapCenter
) {
    /**
     * All four overlay fields are plain strings, so nothing here parses them or checks their
     * ranges.
     */
    data class OverlayMapCenter(
        val centerLat: String,
        val centerLatConfig: LabelConfig = LabelConfig(FontSet.BODY_M_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK),
        val centerLng: String,
        val centerLngConfig: LabelConfig = LabelConfig(FontSet.BODY_M_SEMI_BOLD, ColorSet.Label.PRIMARY_DARK),
        val latitude: String,
        val latConfig: LabelConfig = LabelConfig(FontSet.BODY_S_MEDIUM, ColorSet.Label.SECONDARY),
        val longitude: String,
        val lngConfig: LabelConfig = LabelConfig(FontSet.BODY_S_MEDIUM, ColorSet.Label.SECONDARY)
    )
}
