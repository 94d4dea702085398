/*
 * Outcomes the dialog reports: Done with the chosen choices, or Close with none.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

import com.cynelia.app.models.common.Choice

sealed class DialogListMultiEvent {
    data class Done(val selected: List<Choice>) : DialogListMultiEvent()
    data object Close : DialogListMultiEvent()
}
