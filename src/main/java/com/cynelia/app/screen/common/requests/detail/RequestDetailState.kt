/*
 * Gathers the request detail screen's state into one immutable value, which is replaced as a whole
 * rather than changed field by field.
 */
package com.cynelia.app.screen.common.requests.detail

import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.form.sheet.SheetData
import com.cynelia.app.models.request.RequestStatus
import com.cynelia.app.models.request.detail.RequestAction
import com.cynelia.app.models.request.detail.RequestClassification
import com.cynelia.app.models.request.detail.RequestContact
import com.cynelia.app.models.request.detail.RequestCrossings
import com.cynelia.app.models.request.detail.RequestDetailTabItem
import com.cynelia.app.models.request.detail.RequestLastAction

/**
 * Only the four flags and bottomClassification have defaults (false, or null for no sheet), so
 * every other field must be supplied. Updates go through the generated copy(), and equality
 * compares every field, so a change to any one of them yields an unequal state.
 */
data class RequestDetailState(
    val contact: RequestContact,
    val reference: String,
    val referenceToCpy: String,
    val classification: RequestClassification,
    val status: RequestStatus,
    val crossings: RequestCrossings,
    val crossingValueColor: CrossingColor,
    val lastAction: RequestLastAction,
    val actions: RequestAction,
    val currentTabItem: RequestDetailTabItem,
    val listTabItem: List<RequestDetailTabItem>,
    val isEditable: Boolean = false,
    val hasHistoric: Boolean = false,
    val bottomClassification: SheetData? = null,
    val fabData: ButtonData,
    val loading: Boolean = false
)
