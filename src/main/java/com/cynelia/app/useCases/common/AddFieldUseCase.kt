/*
 * Writes one key-value pair to the application-wide storage rather than the user storage.
 */
package com.cynelia.app.useCases.common

import com.cynelia.app.Injector

/**
 * Stores the value under the given key in the locale data storage, replacing any earlier value;
 * GetFieldUseCase and GetFlowFieldUseCase read it back.
 */
class AddFieldUseCase {
    operator fun invoke(field: String, value: String) = Injector.Storage.applicationStorage.provideDataLocaleStorage().saveData(field, value)
}
