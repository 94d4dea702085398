/*
 * Reducer that stores the captured body in editorHtmlContent, other fields unchanged; for example,
 * a body of it's\r\nok is stored as it\'sok.
 */
package com.cynelia.app.screen.common.dialogs.mail

internal class DialogMailControllerOnInteractionClosure6x1(
    private val body: String,
) : (DialogMailState) -> DialogMailState {
    override fun invoke(previous: DialogMailState): DialogMailState {
        // Strip line breaks and escape single quotes
        return previous.copy(
            editorHtmlContent = body.replace("\n", "").replace("\r", "").replace("'", "\\'")
        )
    }
}
