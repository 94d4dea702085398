/*
 * Reads the mail receivers JSON string from local storage and decodes it into a list of contact
 * ids.
 */
package com.cynelia.app.useCases.mail

import com.cynelia.app.Injector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class GetMailReceiversUseCase {

    operator fun invoke(): List<Int> {
        val serializedMailReceivers = Injector.Storage
            .applicationStorage
            .provideDataLocaleStorage()
            .loadData("mail_receivers")

        // A missing or empty stored value means no receivers yet, so decoding is skipped.
        if(serializedMailReceivers.isNullOrEmpty()) return emptyList()

        return Json.decodeFromString(ListSerializer(Int.serializer()), serializedMailReceivers)
    }

}
