/*
 * Describes a single-choice list dialog: the list to show, an optional preselected id, ids that
 * cannot be picked, and outcome callbacks.
 */
package com.cynelia.app.models.general.dialogList

data class DialogList (
    val type: DialogListType,
    val erasable: Boolean = true,
    val autoCloseable: Boolean = true,
    val selected: String? = null,
    val disabled: List<String> = emptyList(),
    val listener: Listener,
) {

    interface Listener {
        fun onSelected(id: String)
        fun onClear()
        fun onDismissed()
    }

}
