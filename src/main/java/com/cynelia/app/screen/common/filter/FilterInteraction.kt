package com.cynelia.app.screen.common.filter

import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.header.HeaderDataType

/**
 * Header and footer actions of the filter screen; the form items report through FormInteraction.
 */
sealed class FilterInteraction {
    data class OnHeader(val type: HeaderDataType) : FilterInteraction()
    data class OnFooter(val type: FooterDataType) : FilterInteraction()
}
