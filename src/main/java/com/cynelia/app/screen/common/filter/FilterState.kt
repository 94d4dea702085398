/*
 * Bundles header data and footer data into one immutable value.
 */
package com.cynelia.app.screen.common.filter

import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.header.HeaderData

data class FilterState(
    val headerData: HeaderData,
    val footerData: FooterData,
)
