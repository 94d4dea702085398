/*
 * Builds a DbLeads from 27 values, either through a typed invoke or through a generic vararg
 * invoke that checks the count, casts each position and forwards to the typed one.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN

internal object DbLeadsQueriesGetLeadsClosure2 : FunctionN<DbLeads> {
  /**
   * Declares the 27 parameters that the vararg entry point requires.
   */
  override val arity: Int = 27

  operator fun invoke(
    id: Int,
    stepId: Int?,
    agencyId: Int?,
    userId: Int?,
    companyId: Int?,
    typeId: Int?,
    propertyId: Int?,
    text: String?,
    contactMethodId: Int?,
    contactId: Int?,
    requestId: Int?,
    parentId: Int?,
    originId: Int?,
    suboriginId: Int?,
    providerId: Int?,
    text1: String?,
    text2: String?,
    text3: String?,
    openedBy: Int?,
    text4: String?,
    assignBy: Int?,
    text5: String?,
    closedBy: Int?,
    text6: String?,
    createdBy: Int?,
    text7: String?,
    updatedBy: Int?,
  ): DbLeads = DbLeads(
    id,
    stepId,
    agencyId,
    userId,
    companyId,
    typeId,
    propertyId,
    text,
    contactMethodId,
    contactId,
    requestId,
    parentId,
    originId,
    suboriginId,
    providerId,
    text1,
    text2,
    text3,
    openedBy,
    text4,
    assignBy,
    text5,
    closedBy,
    text6,
    createdBy,
    text7,
    updatedBy,
  )

  override fun invoke(vararg args: Any?): DbLeads {
    // Throws IllegalArgumentException when the count is not 27, before any cast is tried.
    require(args.size == 27) { "Expected 27 arguments" }
    // Position 0 takes any Number and narrows it with toInt, so a Long id becomes an Int, keeping
    // only its low 32 bits. Other positions are cast directly: null passes, but a wrong type, such
    // as a Long where Int? is expected, throws ClassCastException.
    return invoke(
      (args[0] as Number).toInt(),
      args[1] as Int?,
      args[2] as Int?,
      args[3] as Int?,
      args[4] as Int?,
      args[5] as Int?,
      args[6] as Int?,
      args[7] as String?,
      args[8] as Int?,
      args[9] as Int?,
      args[10] as Int?,
      args[11] as Int?,
      args[12] as Int?,
      args[13] as Int?,
      args[14] as Int?,
      args[15] as String?,
      args[16] as String?,
      args[17] as String?,
      args[18] as Int?,
      args[19] as String?,
      args[20] as Int?,
      args[21] as String?,
      args[22] as Int?,
      args[23] as String?,
      args[24] as Int?,
      args[25] as String?,
      args[26] as Int?,
    )
  }
}
