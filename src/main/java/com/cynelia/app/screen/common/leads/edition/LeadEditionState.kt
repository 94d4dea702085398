/*
 * Holds the immutable UI state of the lead edition screen: view texts, the editable criteria
 * blocs, loading and save-enabled flags, and nullable picker fields that a bloc refresh resets to
 * null.
 */
package com.cynelia.app.screen.common.leads.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.calendar.CalendarTime
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressItem
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.user.UserOpenType

/**
 * Only title, listBlocs and saveLabel lack defaults, so a fresh state is not loading, has the save
 * button disabled, no user, dialog, calendar or address picker set, and an empty multi selection.
 */
data class LeadEditionState(
    // View Info
    val title: String,
    val listBlocs: List<CriteriaBloc>,
    val saveLabel: String,

    // General
    val loading: Boolean = false,

    // Blocs
    val buttonEnabled: Boolean = false,
    val displayUsers: UserOpenType? = null,
    // Dialog
    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val dialogListMulti: DialogListMultiType? = null,
    val dialogListMultiSelected: List<String> = listOf(),
    // Calendar
    val calendarDate: CalendarDate<CriteriaDateTimeType>? = null,
    val calendarTime: CalendarTime<CriteriaDateTimeType>? = null,
    // Location
    val dialogAddressItem: AddressItem? = null,
)
