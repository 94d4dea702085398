/*
 * Sealed set of two dialog events: closing, or returning to request detail.
 */
package com.cynelia.app.screen.common.dialogs.mail

sealed class DialogMailEvent {
    data object Close : DialogMailEvent()
    data object BackToRequestDetail : DialogMailEvent()
}
