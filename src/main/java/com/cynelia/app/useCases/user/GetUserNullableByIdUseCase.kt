/*
 * Looks up a user in local storage and converts the row with UserLocal.toUser. Both a null id and
 * a missing row give null.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.user.User

class GetUserNullableByIdUseCase() {

    operator fun invoke(userId: Int?): User? {
        return userId?.let {
            Injector.Storage.userStorage.provideUserLocalStorage().getUserById(it)?.let {
                UserLocal.toUser(it)
            }
        }
    }
}
