/*
 * Events the map edition controller reacts to: a footer or header button press, and a map move
 * carrying the new center as text.
 */
package com.cynelia.app.screen.main.products.edition.map

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

sealed class ProductMapEditionInteraction {
	data class OnFooter(
		val type: FooterDataType,
	): ProductMapEditionInteraction()

	data class OnHeader(
		val type: HeaderDataType,
	): ProductMapEditionInteraction()

	data class OnMove(
		val center: String,
	): ProductMapEditionInteraction()
}
