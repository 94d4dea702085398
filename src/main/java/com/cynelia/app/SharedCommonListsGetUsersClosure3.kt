/*
 * Supplies a User's lastname as a nullable Comparable key for ordering users.
 */
package com.cynelia.app

import com.cynelia.app.datas.model.db.user.User

internal object SharedCommonListsGetUsersClosure3 : (User) -> Comparable<*>? {
    override fun invoke(p1: User): Comparable<*>? {
        return p1.lastname
    }
}
