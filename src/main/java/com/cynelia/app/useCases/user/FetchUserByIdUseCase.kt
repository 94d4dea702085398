/*
 * Fetches one user by id from the user manager; returns null when the entity carries an error,
 * otherwise casts it to DataOneEntity and its payload to User.
 */
package com.cynelia.app.useCases.user

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataOneEntity

class FetchUserByIdUseCase {
    suspend operator fun invoke(userId: Int): User? = when (val entity =  DataInjector.Manager.userManager.getUser(userId)) {
        is DataEntity -> {
            if (entity.error != null) {
                null
            } else {
                (entity as DataOneEntity).entity as User
            }
        }
    }
}
