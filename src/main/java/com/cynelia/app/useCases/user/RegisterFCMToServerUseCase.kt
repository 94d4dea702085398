/*
 * Stores the push token locally under "firebase_token", then registers it on the server for the
 * current account.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.useCases.account.GetCurrentAccountIdUseCase
import com.cynelia.app.useCases.common.AddFieldUseCase

class RegisterFCMToServerUseCase(
    private val getCurrentUserIdUseCase: GetCurrentAccountIdUseCase = GetCurrentAccountIdUseCase(),
    private val addFieldUseCase: AddFieldUseCase = AddFieldUseCase()
) {

    suspend operator fun invoke(token: String): Boolean {
        // Without a current account nothing is stored or sent, and the call returns false.
        val currentUserId = getCurrentUserIdUseCase() ?: return false
        addFieldUseCase("firebase_token", token)
        val result = DataInjector.Manager.userManager.registerFCM(currentUserId, token)
        return result.error == null
    }
}
