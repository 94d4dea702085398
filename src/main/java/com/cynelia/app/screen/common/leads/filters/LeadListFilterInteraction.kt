/*
 * Defines, as a sealed hierarchy, the closed set of events a lead list filter screen can emit,
 * grouped by control: top actions, date pickers, radio groups, single and multi select dialogs,
 * check lists, and user and agency pickers.
 */
package com.cynelia.app.screen.common.leads.filters

import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.general.dialogList.DialogListMultiType
import com.cynelia.app.models.general.dialogList.DialogListSingleType
import com.cynelia.app.models.product.search.CriteriaCheckType
import com.cynelia.app.models.product.search.CriteriaDateTimeType
import com.cynelia.app.models.product.search.CriteriaRadioType

/**
 * Being sealed, every subtype is declared here, so a when over an instance can be exhaustive
 * without an else branch, and adding a case makes each such when handle it.
 */
sealed class LeadListFilterInteraction {

  // top action
  data object OnClose : LeadListFilterInteraction()
  data object OnClear : LeadListFilterInteraction()
  data object OnDone : LeadListFilterInteraction()

  // dateTime
  data class OnDateTimeClicked(val type: CriteriaDateTimeType): LeadListFilterInteraction()
  data object OnDateDismissed: LeadListFilterInteraction()
  /**
   * The picked value travels with its type, so one event serves every date field.
   */
  data class OnDateSelected(val type: CriteriaDateTimeType, val dat: Long): LeadListFilterInteraction()

  // radio
  data class OnRadioChange(val type: CriteriaRadioType, val id: Int): LeadListFilterInteraction()

  // select
  data class OnDialogListClicked(val type: DialogListSingleType): LeadListFilterInteraction()
  data object OnDialogListDismissed: LeadListFilterInteraction()
  data class OnDialogListClear(val type: DialogListSingleType): LeadListFilterInteraction()
  /**
   * Single select names the choice by a String id, unlike the Int id of radio changes.
   */
  data class OnDialogListSelected(val type: DialogListSingleType, val id: String): LeadListFilterInteraction()

  // multi select (tag)
  data class OnDialogListMultiClicked(val type: DialogListMultiType): LeadListFilterInteraction()
  data object OnDialogListMultiDismissed: LeadListFilterInteraction()
  /**
   * The whole chosen list arrives at once, while OnDeleteListMulti removes one entry by its value.
   */
  data class OnDialogListMultiSelected(val type: DialogListMultiType, val selection: List<Choice>): LeadListFilterInteraction()
  data class OnDeleteListMulti(val type: DialogListMultiType, val value: String): LeadListFilterInteraction()

  // check
  data class OnCheckAdd(val type: CriteriaCheckType, val id: String): LeadListFilterInteraction()
  /**
   * Check items are added and removed as separate events carrying the item id, not as a toggled
   * state.
   */
  data class OnCheckRemove(val type: CriteriaCheckType, val id: String): LeadListFilterInteraction()

  // user
  data object OpenUser: LeadListFilterInteraction()
  /**
   * These user events carry no payload and only name the action.
   */
  data object ClearUser: LeadListFilterInteraction()
  data object OnUserDismissed: LeadListFilterInteraction()

  // agency
  data object OpenAgency: LeadListFilterInteraction()
  data object ClearAgency: LeadListFilterInteraction()
  data object OnAgencyDismissed: LeadListFilterInteraction()

}
