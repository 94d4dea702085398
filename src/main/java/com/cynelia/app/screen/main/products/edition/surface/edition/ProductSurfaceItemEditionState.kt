package com.cynelia.app.screen.main.products.edition.surface.edition

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

/**
 * Immutable screen state; the closures change it only through copy inside updateState.
 */
data class ProductSurfaceItemEditionState(
    val headerData: HeaderData,
    val footerData: FooterData
)
