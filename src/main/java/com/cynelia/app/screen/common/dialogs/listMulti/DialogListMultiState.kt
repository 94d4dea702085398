/*
 * Immutable dialog state: the display labels plus the full choice list and the selected choices.
 */
package com.cynelia.app.screen.common.dialogs.listMulti

import com.cynelia.app.models.common.Choice

data class DialogListMultiState(
    val title: String,
    val clearLabel: String,
    val doneLabel: String,
    val searchPlaceHolder: String,
    val selected: List<Choice>,
    val list: List<Choice>,
)
