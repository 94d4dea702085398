/*
 * Closed set of user actions the request detail screen can send: copying, editing, adding history,
 * contacting, switching tabs and navigating.
 */
package com.cynelia.app.screen.common.requests.detail

sealed class RequestDetailInteraction {

    /**
     * Only this action carries data, the text to copy, so it is a data class while the rest are
     * singleton objects.
     */
    data class OnCopy(val text: String) : RequestDetailInteraction()

    data object OnEditRequest : RequestDetailInteraction()
    data object OnHistoricAdd : RequestDetailInteraction()

    data object OnContactSms : RequestDetailInteraction()
    data object OnContactPhone : RequestDetailInteraction()
    data object OnContactMail : RequestDetailInteraction()

    /**
     * Each tab has its own object, so a `when` expression over this class must name every tab or
     * use an else branch.
     */
    data object OnTabRequest : RequestDetailInteraction()
    data object OnTabUpdate : RequestDetailInteraction()
    data object OnTabHistoric : RequestDetailInteraction()
    data object OnTabExtranet : RequestDetailInteraction()
    data object OnTabReminder : RequestDetailInteraction()

    data object GoBack : RequestDetailInteraction()
    data object GotoHisto : RequestDetailInteraction()
    data object GotoCrossings : RequestDetailInteraction()
    data object OpenClassifications : RequestDetailInteraction()
}
