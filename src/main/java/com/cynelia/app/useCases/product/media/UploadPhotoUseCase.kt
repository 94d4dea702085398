/*
 * Writes picked photo bytes into a folder named after the product id, records the file as
 * imported, then starts that product's transfer work.
 */
package com.cynelia.app.useCases.product.media

import com.cynelia.app.Injector
import com.cynelia.app.platforms.workers.WorkProvider
import com.cynelia.app.useCases.product.media.theta.AddThetaPictureImportedUseCase
import kotlinx.datetime.Clock

class UploadPhotoUseCase(
    private val addThetaPictureImported: AddThetaPictureImportedUseCase = AddThetaPictureImportedUseCase()
) {

    operator fun invoke(productId: Int, data: ByteArray?) {

        // Null data ends the call with nothing saved, recorded or scheduled.
        if (data == null) return

        val folder = productId.toString()
        // The name only changes each second, so two photos for one product in the same second get
        // the same name.
        val name = "picture_selected_${Clock.System.now().epochSeconds}"
        Injector.Platform.filesManager.saveFile(folder, name, data)

        addThetaPictureImported(folder, name)

        WorkProvider.thetaTransfer(productId).execute()
    }
}
