/*
 * Header and footer data for the screen, built in computeInitialState.
 */
package com.cynelia.app.screen.main.products.edition.service.edition

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

data class ProductServiceItemEditionState(
    val headerData: HeaderData,
    val footerData: FooterData
)
