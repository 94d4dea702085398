/*
 * Holds, as one immutable value, what the historic edition screen shows: the list of blocs, the
 * screen and save labels, and optional bottom-action, dialog-list and calendar date/time states.
 * Every field except blocs and the two labels defaults to null or false, so a new state needs only
 * those three, and changes are made by copying it with new values.
 */
package com.cynelia.app.screen.common.historic.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.common.historic.HistoricEditionBloc
import com.cynelia.app.models.common.historic.HistoricEditionDateType
import com.cynelia.app.models.common.historic.HistoricEditionTimeType
import com.cynelia.app.models.general.bottomAction.BottomActionBloc
import com.cynelia.app.models.general.bottomAction.BottomHistoricEdition
import com.cynelia.app.models.general.bottomAction.HistoricEdition
import com.cynelia.app.models.general.dialogList.DialogListSingleType

data class HistoricEditionState(
    val blocs: List<HistoricEditionBloc>,
    val screenLabel: String,
    val saveLabel: String,
    val actionEnabled: Boolean = false,
    val actions: BottomActionBloc<HistoricEdition>? = null,
    val actionsProduct: BottomHistoricEdition? = null,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val calendarDate: CalendarDate<HistoricEditionDateType>? = null,
    val calendarTime: CalendarTime<HistoricEditionTimeType>? = null,
    val saveOrUpdateInProgress: Boolean = false,
)
