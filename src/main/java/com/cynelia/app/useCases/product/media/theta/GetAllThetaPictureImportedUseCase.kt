/*
 * Returns every imported-picture record stored for one folder, asking the injector's user storage
 * for the picture storage on each call.
 */
package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector
import com.cynelia.app.db.DbThetaPictureImported

class GetAllThetaPictureImportedUseCase {
    operator fun invoke(folder: String): List<DbThetaPictureImported> {
        return Injector.Storage.userStorage
            .provideThetaPictureImportedLocalStorage()
            .getAllPicturesImportedByFolder(folder)
    }
}
