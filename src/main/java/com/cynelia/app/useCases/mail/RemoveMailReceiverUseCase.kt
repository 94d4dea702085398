/*
 * Removes one contact id from the stored mail receivers and writes the re-encoded JSON array back
 * under "mail_receivers".
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class RemoveMailReceiverUseCase(
    private val getMailReceiversUseCase: GetMailReceiversUseCase = GetMailReceiversUseCase(),
) {

    operator fun invoke(contactId: Int) {
        // Minus drops only the first matching id; an absent id leaves the list unchanged, but it
        // is still saved.
        val mailReceivers = getMailReceiversUseCase() - contactId
        val serializedMailReceivers = Json.encodeToString(ListSerializer(Int.serializer()), mailReceivers)

        Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .saveData("mail_receivers", serializedMailReceivers)
    }

}
