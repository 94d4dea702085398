/*
 * Exposes a Flow of the stored product row for an id, dropping consecutive equal emissions so
 * collectors only see changes, including a change to or from null.
 */
package com.cynelia.app.useCases.product

import com.cynelia.app.Injector
import com.cynelia.app.db.DbProduct

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowProductByIdUseCase {
    operator fun invoke(id: Int): Flow<DbProduct?> {
        return Injector.Storage.userStorage.provideProductLocalStorage().getFlowProductById(id).distinctUntilChanged()
    }
}
