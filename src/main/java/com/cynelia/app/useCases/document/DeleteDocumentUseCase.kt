/*
 * Deletes a document by id and returns only the error string from the manager's result.
 */
package com.cynelia.app.useCases.document

import com.cynelia.app.datas.DataInjector

class DeleteDocumentUseCase {

    suspend operator fun invoke(documentId: Int): String? {
        val documentManager = DataInjector.Manager.documentManager
        return documentManager.deleteDocument(documentId).error
    }
}
