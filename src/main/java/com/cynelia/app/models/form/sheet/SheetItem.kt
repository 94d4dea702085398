/*
 * Defines the closed set of row kinds a sheet can show, each an immutable data class keyed by an
 * integer id. The nested Edit marker interface lets code single out kinds meant to be edited.
 */
package com.cynelia.app.models.form.sheet

import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.DescriptionData
import com.cynelia.app.models.form.data.InformationData
import com.cynelia.app.models.form.data.RadioData
import com.cynelia.app.models.general.bottomAction.BottomSortType
import com.cynelia.app.models.general.bottomAction.ContactsCommunication
import kotlinx.coroutines.flow.MutableStateFlow

sealed class SheetItem {
    /**
     * Each subclass overrides this; nothing here enforces uniqueness across items.
     */
    abstract val id: Int

    data class Communication(
        override val id: Int,
        val title: String,
        val subTitle: String?,
        val value: String,
        val type: ContactsCommunication,
        val isEnabled: Boolean = true
    ) : SheetItem() {
        /**
         * Seeds a new state flow with this instance; updates then swap in whole copies.
         */
        fun toMutableStateFlow(): MutableStateFlow<Communication> = MutableStateFlow(this)
    }

    data class Counter(
        override val id: Int,
        val label: String,
        val subLabel: String? = null,
        val counter: String? = null,
        val iconSet: IconSet
    ) : SheetItem()

    data class Description(override val id: Int, val data: DescriptionData) : SheetItem()

    data class Information(override val id: Int, val data: InformationData) : SheetItem()

    /**
     * Among the kinds shown, this is the only one implementing Edit.
     */
    data class Radio(override val id: Int, val data: RadioData) : SheetItem(), Edit

    data class Order(
        override val id: Int,
        val label: String,
        val order: BottomSortType,
        val isSelected: Boolean
    ) : SheetItem()

    interface Edit
}
