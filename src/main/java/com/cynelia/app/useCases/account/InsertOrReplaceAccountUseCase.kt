package com.cynelia.app.useCases.account

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.dto.authentification.DtoAuthentication
import com.cynelia.app.db.DbAccounts
import com.cynelia.app.screen.common.injectors.DateTimeInjector

class InsertOrReplaceAccountUseCase {
    operator fun invoke(authentication: DtoAuthentication, username: String, code: String, stayConnected : Boolean) {
        // The account id is the parsed user id, so toInt throws on a non-numeric id. The code is
        // stored as the domain, and new rows are never marked default.
        val dbAccount = DbAccounts(
            id = authentication.userId.toInt(),
            clientId = authentication.clientId,
            username = username,
            accessToken = authentication.accessToken,
            refreshToken = authentication.refreshToken,
            expires = authentication.expires,
            userCulture = authentication.userCulture,
            userLanguage = authentication.userLanguage,
            domain = code,
            default = false,
            lastDateConnect = DateTimeInjector.currentDateTimeLong,
            isConnected = stayConnected
        )
        // Insert-or-replace means logging in again with the same user id overwrites the existing
        // row.
        Injector.Storage.applicationStorage.provideAccountLocalStorage()
            .insertOrReplaceAccount(dbAccount)
    }

}
