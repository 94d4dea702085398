/*
 * Reads the "first_connection" flag; a missing key counts as true, and any stored text other than
 * "true" counts as false.
 */
package com.cynelia.app.useCases.account

import com.cynelia.app.Injector

class IsFirstConnectionUseCase {
    operator fun invoke() : Boolean {
        return (Injector.Storage.applicationStorage.provideDataLocaleStorage().loadDataDefault("first_connection", "true").toBoolean())
    }
}
