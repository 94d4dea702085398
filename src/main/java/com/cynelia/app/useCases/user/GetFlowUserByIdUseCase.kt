/*
 * Returns local storage's Flow for one user id, emitting raw DbUser rows without UserLocal
 * conversion.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.Injector
import com.cynelia.app.db.DbUser
import kotlinx.coroutines.flow.Flow

class GetFlowUserByIdUseCase {

    operator fun invoke(userId: Int): Flow<DbUser> =
        Injector.Storage.userStorage.provideUserLocalStorage().getFlowUserById(userId)

}
