/*
 * Unregisters the push token saved locally under "firebase_token" for the given user, returning
 * false if no token was saved, otherwise whether the server reported no error.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.useCases.common.GetFieldUseCase

class UnRegisterFCMToServerUseCase(
    private val getFieldUseCase: GetFieldUseCase = GetFieldUseCase()
) {

    suspend operator fun invoke(userId: String): Boolean {
        val fcmToken = getFieldUseCase("firebase_token") ?: return false
        val result = DataInjector.Manager.userManager.unRegisterFCM(userId, fcmToken)
        return result.error == null
    }
}
