/*
 * Plain value carriers with no behavior. Being sealed, a when over them is checked for
 * completeness, so adding a case forces every handler to cover it.
 */
package com.cynelia.app.screen.common.agency

/**
 * Every user action on the agency list screen.
 */
sealed class AgenciesInteraction {
    data object Back : AgenciesInteraction()
    data object OpenFilter : AgenciesInteraction()
    data object FilterDismissed : AgenciesInteraction()
    data object Refresh : AgenciesInteraction()
    data class OnSearchText(val text: String) : AgenciesInteraction()

    /**
     * A tap on an agency row; in a picker it returns the agency id.
     */
    data class OpenDetails(val id: Int) : AgenciesInteraction()
    /**
     * This case names an agency by id, while its dismissed counterpart carries nothing.
     */
    data class OnContactCommunication(val id: Int) : AgenciesInteraction()
    data object OnContactCommunicationDismissed : AgenciesInteraction()
    data class OnContactPhone(val number: String) : AgenciesInteraction()
    data class OnContactMail(val address: String) : AgenciesInteraction()
    data class OnContactBrowser(val url: String) : AgenciesInteraction()
}
