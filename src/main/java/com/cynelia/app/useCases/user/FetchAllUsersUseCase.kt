package com.cynelia.app.useCases.user

import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.user.User
import com.cynelia.app.datas.model.entity.DataEntity
import com.cynelia.app.datas.model.entity.DataListEntity

/**
 * Use case for fetching all users by calling the `UserManager.getUsers` function.
 *
 * This use case is responsible for retrieving a list of users from the user manager.
 */
class FetchAllUsersUseCase {

    /**
     * Invokes the use case to fetch all users from the user manager.
     *
     * This function calls `userManager.getUsers` with an empty list, then processes
     * the entity to extract a list of `User` objects.
     *
     * @return A list of `User` objects if the fetch operation is successful; otherwise,
     *         an empty list.
     */
    suspend operator fun invoke(): List<User> = when (val entity =
        DataInjector.Manager.userManager.getUsers(listOf())) {
        is DataEntity -> {
            // A set error wins over any list the entity may carry, so failures surface as an empty
            // list rather than a cast attempt. The cast below assumes every error-free result from
            // getUsers is a DataListEntity; any other DataEntity type would throw.
            if (entity.error != null) {
                emptyList()
            } else {
                (entity as DataListEntity).list as List<User>
            }
        }
    }
}
