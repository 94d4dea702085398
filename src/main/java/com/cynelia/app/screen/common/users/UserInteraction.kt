/*
 * Actions the user list controller handles: navigation, refresh, the filter sheet, search text,
 * row taps and the contact options.
 */
package com.cynelia.app.screen.common.users

/**
 * Every user action on the user list screen.
 */
sealed class UserInteraction {
    data object Back : UserInteraction()
    data object Refresh : UserInteraction()
    data object OpenFilter : UserInteraction()
    data object FilterDismissed : UserInteraction()
    /**
     * Raw typed text, which the controller trims and debounces.
     */
    data class OnSearchText(val text: String) : UserInteraction()

    /**
     * A tap on a user row: the detail screen, or in a picker the picked user id.
     */
    data class OpenDetails(val id: Int) : UserInteraction()
    /**
     * Loads the communication sheet for this user id.
     */
    data class OnContactCommunication(val id: Int) : UserInteraction()
    data object OnContactCommunicationDismissed : UserInteraction()
    /**
     * value is passed to the contact helper together with the chosen channel.
     */
    data class OnContactPhone(val value: String) : UserInteraction()
    data class OnContactSms(val value: String) : UserInteraction()
    data class OnContactMail(val value: String) : UserInteraction()
    data class OnContactWhatsApp(val value: String) : UserInteraction()
    data class OnContactCopy(val value: String) : UserInteraction()
}
