/*
 * Immutable UI state for an edit screen that shows a list of criteria blocs with a title and a
 * save action. At most one list dialog, address item, date picker or time picker can be attached
 * at a time. Only title, saveLabel, saveEnabled and list must be supplied; the others default to
 * null, and loading defaults to false.
 */
package com.cynelia.app.screen.main.home.calendar.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressItem
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDatesType
import com.cynelia.app.models.product.search.CriteriaTimeZoneType

data class CalendarEditionState(
    val title: String,
    val saveLabel: String,
    val saveEnabled: Boolean,
    val list: List<CriteriaBloc>,
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val dialogAddressItem: AddressItem? = null,
    val calendarDate: CalendarDate<CriteriaDatesType>? = null,
    val calendarTime: CalendarTime<CriteriaTimeZoneType>? = null,
    val loading: Boolean = false,
)
