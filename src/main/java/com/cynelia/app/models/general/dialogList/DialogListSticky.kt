/*
 * Describes a single-choice sticky list dialog keyed by DialogListStickyType, without disabled ids
 * or an autoCloseable flag.
 */
package com.cynelia.app.models.general.dialogList

data class DialogListSticky (
    val type: DialogListStickyType,
    val erasable: Boolean = true,
    val selected: String? = null,
    val listener: Listener,
) {

    interface Listener {
        fun onSelected(id: String)
        fun onClear()
        fun onDismissed()
    }

}
