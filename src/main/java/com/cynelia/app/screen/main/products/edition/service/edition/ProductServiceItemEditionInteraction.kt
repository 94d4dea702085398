/*
 * Carries header and footer taps with their type, so that onInteraction can route each to its
 * handler.
 */
package com.cynelia.app.screen.main.products.edition.service.edition

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

sealed class ProductServiceItemEditionInteraction{

    data class OnHeader(
        val type: HeaderDataType
    ) : ProductServiceItemEditionInteraction()

    data class OnFooter(
        val type: FooterDataType
    ) : ProductServiceItemEditionInteraction()
}
