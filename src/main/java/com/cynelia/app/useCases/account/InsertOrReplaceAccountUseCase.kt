package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class InsertOrReplaceAccountUseCase {
    operator fun invoke(authentication: DtoAuthentication, username: String, code: String, stayConnected : Boolean) {
        // The account id is the parsed user id, so toInt throws on a non-numeric id. The code is
        // the local PIN, and new rows never have security enabled.
        val dbAccount = DbAccounts(
            id = authentication.userId.toInt(),
            client_id = authentication.clientId,
            username = username,
            access_token = authentication.accessToken,
            refresh_token = authentication.refreshToken,
            expires = authentication.expires,
            culture = authentication.userCulture,
            language = authentication.userLanguage,
            code = code,
            security = false,
            created_at = DateTimeInjector.getCurrentDateTimeLong(),
            stay_connected = stayConnected
        )
        // Insert-or-replace means logging in again with the same user id overwrites the existing
        // row.
        Injector.Storage.applicationStorage.provideAccountLocalStorage()
            .insertOrReplaceAccount(dbAccount)
    }

}
