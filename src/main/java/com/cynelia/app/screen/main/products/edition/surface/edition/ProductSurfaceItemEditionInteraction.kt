package com.cynelia.app.screen.main.products.edition.surface.edition

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

/**
 * Events the edition screen reacts to. Each one carries the type of the header or footer element
 * involved.
 */
sealed class ProductSurfaceItemEditionInteraction {
    data class OnHeader(val type: HeaderDataType) : ProductSurfaceItemEditionInteraction()
    data class OnFooter(val type: FooterDataType) : ProductSurfaceItemEditionInteraction()
}
