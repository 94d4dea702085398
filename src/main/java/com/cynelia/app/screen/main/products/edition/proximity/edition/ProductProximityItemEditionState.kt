/*
 * Holds the header and footer data for the product proximity item edition screen.
 */
package com.cynelia.app.screen.main.products.edition.proximity.edition

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

data class ProductProximityItemEditionState(
    val headerData: HeaderData,
    val footerData: FooterData,
)
