/*
 * Holds one snapshot of the request-edition state: the criteria blocs, the button label and
 * enabled flag, a loading flag, and optional dialog data. All properties are vals, so any update
 * is made with copy.
 */
package com.cynelia.app.screen.common.requests.edition

import com.cynelia.app.models.calendar.CalendarDate
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.location.AddressItem
import com.cynelia.app.models.product.search.CriteriaBloc
import com.cynelia.app.models.product.search.CriteriaDateTimeType

/**
 * Only requestId, buttonLabel and list lack defaults. The flags start false, the nullable fields
 * start null, and the selected and disabled lists start empty.
 */
data class RequestEditionState(
    val requestId: Int,
    val buttonLabel: String,
    val buttonEnabled: Boolean = false,
    val list: List<CriteriaBloc>,
    val loading: Boolean = false,

    val displaySurfaceEdition: Int? = null,
    val displayRegulationEdition: Int? = null,

    val dialogList: DialogListSingleType? = null,
    val dialogListSelected: String? = null,
    val dialogListDisabled: List<String> = listOf(),

    val dialogListMulti: DialogListMultiType? = null,
    val dialogListMultiSelected: List<String> = listOf(),
    val dialogListMultiDisabled: List<String> = listOf(),

    val calendarDate: CalendarDate<CriteriaDateTimeType>? = null,
    val dialogAddressItem: AddressItem? = null,
)
