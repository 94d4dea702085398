/*
 * Writes downloaded bytes to an external file and turns the outcome into a notification. Success
 * gives an item with the file name and an open action, and failure gives a plain message. Both
 * texts come from dictionary labels with the file name put in place of each %s.
 */
package com.cynelia.app.useCases.document

import com.cynelia.app.Injector
import com.cynelia.app.models.notification.NotificationItem
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class SaveDocumentUseCase(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()
) {

    operator fun invoke(data: ByteArray?, name: String): NotificationItem {
        // Null data skips the save and counts as a failure, the same as the tools manager
        // returning false.
        val saved = data?.let {
            Injector.Platform.toolsManager.saveExternalFile(name, it)
        } ?: false
        return if (saved) {
            val label =
                getDictionaryLabelUseCase(Dictionary.Labels.succesfully_downloaded_format).replace(
                    "%s",
                    name
                )
            NotificationItem.ExternalFile(
                label = label,
                action = getDictionaryLabelUseCase(Dictionary.Labels.open),
                ressource = name
            )
        } else {
            val message =
                getDictionaryLabelUseCase(Dictionary.Labels.downloading_failed_format).replace(
                    "%s",
                    name
                )
            NotificationItem.Message(message = message)
        }
    }
}
