/*
 * Wraps header and footer clicks with their type, and the controller's onInteraction sends each
 * kind to its own handler.
 */
package com.cynelia.app.screen.main.products.edition.proximity.edition

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

sealed class ProductProximityItemEditionInteraction {
    data class OnHeader(val type: HeaderDataType) : ProductProximityItemEditionInteraction()

    data class OnFooter(val type: FooterDataType) : ProductProximityItemEditionInteraction()
}
