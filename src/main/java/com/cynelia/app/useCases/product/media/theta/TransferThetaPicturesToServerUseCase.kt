/*
 * Uploads each file in the product's folder through the product manager. Each successful upload
 * deletes the local file and its imported record and appends the returned picture to the stored
 * product. A failed upload leaves the file in place and makes the result false, while the
 * remaining files are still tried.
 */
package com.cynelia.app.useCases.product.media.theta

import com.cynelia.app.Injector
import com.cynelia.app.datas.DataInjector
import com.cynelia.app.datas.model.db.product.Picture
import com.cynelia.app.datas.model.entity.DataOneEntity
import com.cynelia.app.useCases.product.GetProductByIdUseCase
import com.cynelia.app.useCases.product.SaveProductUseCase

class TransferThetaPicturesToServerUseCase {
    suspend operator fun invoke(productId: Int): Boolean {
        println("WORK START********** productId $productId")
        val folder = productId.toString()
        val files = Injector.Platform.filesManager.listFiles(folder)
        var success = true

        // An empty folder counts as success.
        if(files.isEmpty()) return true

        files.forEach {
            println("WORK uploading file: ${it.key}")
            val result = DataInjector.Manager.productManager.uploadPicture(productId, it.value)
            if(result.error == null) {
                val picture = (result as DataOneEntity).entity as Picture
                println("WORK picture propertyId: ${picture.propertyId}")
                Injector.Platform.filesManager.deleteFile(folder, it.key)
                Injector.Storage.userStorage.provideThetaPictureImportedLocalStorage().deletePictureByFolderAndName(folder, it.key)
                // The product is read again for each file, so pictures appended earlier in this
                // loop are kept.
                val product = GetProductByIdUseCase().invoke(productId)
                val newProduct = product.copy(pictures = product.pictures + picture)
                SaveProductUseCase().invoke(newProduct)
            } else {
                println("WORK error ${result.error}")
                success = false
            }
        }

        println("WORK END**********")
        return success
    }

}
