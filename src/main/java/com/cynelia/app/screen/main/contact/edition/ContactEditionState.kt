/*
 * Immutable snapshot of the contact edition screen, replaced through copy by the reducer closures.
 * Only screenLabel, saveLabel and listBlocs are required; the defaults leave saving disabled and
 * not in progress, the dialogs and calendar null, and the multi selection empty.
 */
package com.cynelia.app.screen.main.contact.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.contact.UpdateBloc
import com.cynelia.app.models.contact.UpdateDateType
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType

data class ContactEditionState(
    val screenLabel: String,
    val saveLabel: String,
    val saveLabelEnabled: Boolean = false,
    val saveOrUpdateInProgress: Boolean = false,
    val listBlocs: List<UpdateBloc>,

    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,

    val dialogListMulti: DialogListMultiType? = null,
    val dialogListMultiSelected: List<String> = emptyList(),

    val calendarDate: CalendarDate<UpdateDateType>? = null,
)
