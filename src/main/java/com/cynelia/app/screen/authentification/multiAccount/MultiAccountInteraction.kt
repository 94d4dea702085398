/*
 * Defines the closed set of actions a multi-account screen can send, so a Kotlin `when` over this
 * sealed class must handle every case.
 */
package com.cynelia.app.screen.authentification.multiAccount

sealed class MultiAccountInteraction {
    data class LoadAccount(val id: Int): MultiAccountInteraction()
    data class RemoveAccount(val id: Int): MultiAccountInteraction()
    data class ConfirmRemove(val id: Int): MultiAccountInteraction()
    data object AddAccount: MultiAccountInteraction()
    data object EditProfil: MultiAccountInteraction()
    /**
     * Carries no id, unlike the removal cases above.
     */
    data object ConfirmRemoveDismiss: MultiAccountInteraction()
    data object Terminate: MultiAccountInteraction()
}
