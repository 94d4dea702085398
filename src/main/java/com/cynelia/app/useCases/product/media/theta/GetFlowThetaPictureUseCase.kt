/*
 * Streams the imported-picture records for one folder and drops any emitted list equal to the
 * previous one, so collectors react only to changes.
 */
package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector
import com.cynelia.app.db.DbThetaPictureImported
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFlowThetaPictureUseCase {
    operator fun invoke(folder: String): Flow<List<DbThetaPictureImported>> {
        return Injector.Storage.userStorage
            .provideThetaPictureImportedLocalStorage()
            .getFlowPicturesImportedByFolder(folder)
            .distinctUntilChanged()
    }
}
