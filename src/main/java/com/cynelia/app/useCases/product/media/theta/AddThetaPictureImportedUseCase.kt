/*
 * Records a saved picture, keyed by folder and file name, in the imported-picture storage, which
 * defaults to the injector's user storage but can be passed in.
 */
package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector
import com.cynelia.app.db.DbThetaPictureImported
import com.cynelia.app.storage.property.thetaImported.ThetaPictureImportedLocalStorage

class AddThetaPictureImportedUseCase(
    private val localStorage: ThetaPictureImportedLocalStorage = Injector.Storage.userStorage.provideThetaPictureImportedLocalStorage()
) {
    operator fun invoke(folder: String, name: String) {
        localStorage.savePictureByFolderAndName(DbThetaPictureImported(folder, name))
    }
}
