/*
 * Thin wrapper over GetLabelUseCase with the same three lookups. Only the LabelEntry form changes
 * the result, returning the entry's default text when the lookup is empty.
 */
package com.cynelia.app.useCases.catalog.general

import com.cynelia.app.storage.dictionary.Dictionary

class GetDictionaryLabelUseCase(
    private val getLabelUseCase: GetLabelUseCase = GetLabelUseCase()
) {
    operator fun invoke(property: String, id: Int?, usePlural: Boolean = false): String {
        // ifEmpty only swaps "" for "", so the label passes through unchanged.
        return getLabelUseCase(property, id, usePlural).ifEmpty { "" }
    }

    operator fun invoke(property: String, name: String, usePlural: Boolean = false): String {
        return getLabelUseCase(property, name, usePlural).ifEmpty { "" }
    }

    operator fun invoke(labelKey: Dictionary.LabelEntry, usePlural: Boolean = false): String {
        return getLabelUseCase(labelKey, usePlural).ifEmpty {
            labelKey.default
        }
    }
}
