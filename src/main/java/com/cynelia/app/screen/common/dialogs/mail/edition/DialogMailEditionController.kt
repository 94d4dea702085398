/*
 * Drives the mail text-editor dialog: the initial state pairs dictionary-resolved title and button
 * labels with the HTML passed in at construction. Each interaction runs in a coroutine launched on
 * the UI dispatcher. Close discards the pending updated mail through the remove use case; Validate
 * strips surrounding quotes, URL-decodes the editor output and stores it through the save use
 * case. Both paths then emit a Close event.
 */
package com.cynelia.app.screen.common.dialogs.mail.edition

import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.ui.base.Controller
import com.cynelia.app.uiDispatcher
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase
import com.cynelia.app.useCases.mail.RemoveMailUpdatedUseCase
import com.cynelia.app.useCases.mail.SaveMailUpdatedUseCase
import io.ktor.http.decodeURLPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DialogMailEditionController(
    scope: CoroutineScope,
    private val html: String,
    val saveMailUpdatedUseCase: SaveMailUpdatedUseCase,
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase,
    val removeMailUpdatedUseCase: RemoveMailUpdatedUseCase
) : Controller<DialogMailEditionState, DialogMailEditionEvent, DialogMailEditionInteraction>(scope) {

    /**
     * Builds each of the three use cases with its no-argument constructor; the primary constructor
     * takes them as arguments.
     */
    constructor(
        scope: CoroutineScope,
        html: String
    ) : this(
        scope = scope,
        html = html,
        saveMailUpdatedUseCase = SaveMailUpdatedUseCase(),
        getDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
        removeMailUpdatedUseCase = RemoveMailUpdatedUseCase()
    )

    override suspend fun computeInitialState(): DialogMailEditionState {
        return DialogMailEditionState(
            screenLabel = getDictionaryLabelUseCase(Dictionary.Labels.text_editor),
            actionLabel = getDictionaryLabelUseCase(Dictionary.Labels.validate),
            htmlContent = html,
        )
    }

    override fun onInteraction(interaction: DialogMailEditionInteraction) {
        scope.launch(uiDispatcher) {
            when (interaction) {
                DialogMailEditionInteraction.Close -> {
                    removeMailUpdatedUseCase()
                    sendEvent { DialogMailEditionEvent.Close }
                }

                is DialogMailEditionInteraction.Validate -> {
                    val content = interaction.htmlContent
                    // A leading and a trailing quote are each skipped on their own before decoding
                    val start = if (content.startsWith("\"")) 1 else 0
                    val end = content.length - if (content.endsWith("\"")) 1 else 0
                    // Example: "a%20b" with its quotes has length 7, so start 1 and end 6 decode
                    // just a%20b into a b before saving. Close is sent only after the save call
                    // returns.
                    saveMailUpdatedUseCase(content.decodeURLPart(start, end))
                    sendEvent { DialogMailEditionEvent.Close }
                }
            }
        }
    }

}
