/*
 * Describes a text input field: its InputSet kind, current text, placeholder, optional error,
 * optional prefix and suffix texts, an enabled flag and the EditParams that carry keyboard
 * settings. The companion's default and defaultMultiline factories build the placeholder from a
 * dictionary label lookup through one shared GetDictionaryLabelUseCase. mocks() instead builds
 * fixed samples with literal placeholders.
 */
package com.cynelia.app.models.form.data

import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.form.InputSet
import com.cynelia.app.models.general.KeyboardType
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

data class InputData(
    val type: InputSet,
    val text: String?,
    val placeholder: String,
    val error: String? = null,
    val textPrefix: String? = null,
    val textSuffix: String? = null,
    val isEnabled: Boolean = true,
    val editParams: EditParams,
) {
    companion object {
        /**
         * Created once, when the companion object is first used, and shared by both factories; it
         * is called with function syntax to turn a dictionary label into the placeholder text.
         */
        private val getDictionary: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase()

        /**
         * Builds a TEXT field with a GENERAL keyboard unless other editParams are passed. Error
         * and prefix stay null and the field is enabled. The placeholder is looked up again on
         * every call.
         */
        fun default(text: String?, editParams: EditParams = EditParams(KeyboardType.GENERAL), textSuffix: String? = null) = InputData(
            type = InputSet.TEXT,
            text = text,
            placeholder = getDictionary(Dictionary.Labels.not_documented),
            textSuffix = textSuffix,
            editParams = editParams,
        )

        /**
         * Builds a TEXT field whose default EditParams use the MULTILINE keyboard with 120 as the
         * second argument. No textSuffix parameter is taken here, so the suffix always stays null.
         */
        fun defaultMultiline(
            text: String?,
            editParams: EditParams = EditParams(KeyboardType.MULTILINE, 120),
        ) = InputData(
            type = InputSet.TEXT,
            text = text,
            placeholder = getDictionary(Dictionary.Labels.not_documented),
            editParams = editParams,
        )

        /**
         * Returns five samples, all with EditParams.default: an empty field with a suffix, a
         * filled one with prefix and suffix, a MESSAGE-type field, one showing an error, and a
         * disabled one. The suffix holds a newline, so it takes two lines when shown.
         */
        fun mocks(): List<InputData> {
            return listOf(
                InputData(
                    type = InputSet.TEXT,
                    text = "",
                    placeholder = "placeholder",
                    error = null,
                    textSuffix = "EUR /\nMois",
                    editParams = EditParams.default,
                ),
                InputData(
                    type = InputSet.TEXT,
                    text = "33",
                    placeholder = "placeholder",
                    error = null,
                    textPrefix = "Places",
                    textSuffix = "EUR /\nMois",
                    editParams = EditParams.default,
                ),
                InputData(
                    type = InputSet.MESSAGE,
                    text = "",
                    placeholder = "placeholder",
                    error = null,
                    textPrefix = "Places de parc Semi-remorques",
                    textSuffix = "EUR /\nMois",
                    editParams = EditParams.default,
                ),
                InputData(
                    type = InputSet.TEXT,
                    text = "Disabled",
                    placeholder = "placeholder",
                    error = "Erreur",
                    editParams = EditParams.default,
                ),
                InputData(
                    type = InputSet.TEXT,
                    text = "Disabled",
                    placeholder = "placeholder",
                    error = null,
                    textPrefix = "Places de parc Semi-remorques",
                    textSuffix = "EUR /\nMois",
                    isEnabled = false,
                    editParams = EditParams.default,
                ),
            )
        }
    }
}
