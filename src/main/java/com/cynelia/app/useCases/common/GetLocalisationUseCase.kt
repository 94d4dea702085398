/*
 * Reads the JSON string stored under a key and decodes it into a list of AddressListItem, falling
 * back to an empty list when nothing usable is stored.
 */
package com.cynelia.app.useCases.common

import com.cynelia.app.Injector
import com.cynelia.app.models.location.AddressListItem
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class GetLocalisationUseCase {
    operator fun invoke(field: String): List<AddressListItem> {
        val localisationStorage = Injector.Storage.applicationStorage.provideDataLocaleStorage().loadData(field)
        // Null and empty strings both give emptyList(); malformed JSON makes decodeFromString
        // throw instead.
        return if(!localisationStorage.isNullOrEmpty())
            Json.decodeFromString(ListSerializer(AddressListItem.serializer()), localisationStorage)
        else
            emptyList()
    }
}
