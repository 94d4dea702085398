/*
 * Eleven home shortcuts, grouped by leads, requests and agreements, each usable as a
 * BottomActionType value.
 */
package com.cynelia.app.models.general.bottomAction

enum class HomeShortcuts : BottomActionType{
    LEADS_ALL,
    NEW_LEADS,
    LEADS_PENDING,
    LEADS_ADD,
    REQUESTS_ALL,
    REQUESTS_CROSSING_TO_DO,
    REQUESTS_INCOMPLETE,
    REQUESTS_ADD,
    AGREEMENTS_ALL,
    AGREEMENTS_EXPIRED,
    AGREEMENTS_EXPIRED_SOON,
}
