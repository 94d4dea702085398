/*
 * User actions a residence list screen handles: search text, opening a residence by id, reaching
 * the bottom or top, refreshing, scrolling up, going back.
 */
package com.cynelia.app.screen.common.residences

sealed class ResidenceInteraction {

    data class OnSearchText(val text: String) : ResidenceInteraction()

    data class OpenDetails(val id: Int) : ResidenceInteraction()
    data object OnBottomReached : ResidenceInteraction()
    data object Refresh : ResidenceInteraction()
    data object OnTopReached : ResidenceInteraction()
    data object ScrollToTop : ResidenceInteraction()
    data object Back : ResidenceInteraction()
}
