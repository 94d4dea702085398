/*
 * Fetches a file's raw bytes from a URL through the product manager and returns its nullable
 * result unchanged.
 */
package com.cynelia.app.useCases.document

import com.cynelia.app.datas.DataInjector

class DownloadDocumentUseCase {

    suspend operator fun invoke(url: String): ByteArray? {
        val documentManager = DataInjector.Manager.productManager
        return documentManager.downloadFile(url)
    }
}
