/*
 * Describes a multi-choice list dialog; unlike DialogList it has no autoCloseable flag and no
 * clear callback.
 */
package com.cynelia.app.models.general.dialogList

import com.cynelia.app.models.common.Choice

data class DialogListMulti (
    val type: DialogListType,
    val erasable: Boolean = true,
    val selected: List<String> = emptyList(),
    val disabled: List<String> = emptyList(),
    val listener: Listener,
) {

    interface Listener {
        /**
         * Preselection is passed in as string ids, but the result comes back as Choice objects.
         */
        fun onSelected(selected: List<Choice>)
        fun onDismissed()
    }

}
