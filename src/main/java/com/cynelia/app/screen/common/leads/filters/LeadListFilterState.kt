/*
 * Immutable state for a lead-list filter panel: header labels, the criteria blocks to show, and
 * optional fields for single- or multi-choice dialogs with their selections, a date calendar, and
 * user or agency pickers.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.agency.AgencyOpenType
import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.user.UserOpenType

data class LeadListFilterState(
  val title: String,
  val clearLabel: String,
  val doneLabel: String,
  val list: List<CriteriaBloc>,
  val dialogList: DialogListSingleType? = null,
  val dialogListSelected : String? = null,
  val dialogListMulti: DialogListMultiType? = null,
  val dialogListMultiSelected : List<String> = listOf(),
  val calendarDate: CalendarDate<CriteriaDateTimeType>? = null,
  val displayUsers: UserOpenType? = null,
  val displayAgency: AgencyOpenType? = null,
)
