/*
 * Loads users from local storage through the parameterless getUsers and converts each row with
 * UserLocal.toUser.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.datas.manager.local.UserLocal
import com.cynelia.app.datas.model.db.user.User

class GetAllUsersUseCase {

    operator fun invoke(): List<User> =
        Injector.Storage.userStorage.provideUserLocalStorage().getUsers()
            .map { UserLocal.toUser(it) }

}
