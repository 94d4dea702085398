/*
 * Appends a contact id to the stored mail receivers, kept as a JSON array of integers under
 * "mail_receivers", reading the current list through the injected getter.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class AddMailReceiverUseCase(
    private val getMailReceiversUseCase: GetMailReceiversUseCase = GetMailReceiversUseCase(),
) {

    operator fun invoke(contactId: Int) {
        val mailReceivers = getMailReceiversUseCase()
        // Ids already present are skipped, so adding never creates a duplicate entry.
        if(contactId in mailReceivers) return

        val newMailReceivers = mailReceivers + contactId
        val serializedMailReceivers = Json.encodeToString(ListSerializer(Int.serializer()), newMailReceivers)

        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .saveData("mail_receivers", serializedMailReceivers)
    }

}
