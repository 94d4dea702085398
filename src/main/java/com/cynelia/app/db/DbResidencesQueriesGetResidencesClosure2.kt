/*
 * Constructs DbResidences values from 38 arguments given in column order. The typed invoke calls
 * the constructor directly. The vararg invoke from FunctionN validates the argument count, casts
 * each element to its declared type and forwards to the typed invoke.
 * DbResidencesQueriesGetResidencesClosure reaches the vararg form through its mapper, so both
 * lists must keep the same order.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN

/**
 * A singleton object with no fields, so the same instance can be reused for every row.
 */
internal object DbResidencesQueriesGetResidencesClosure2 : FunctionN<DbResidences> {
  /**
   * Fixed at 38, matching the parameter count of the typed invoke.
   */
  override val arity: Int
    get() = 38

  /**
   * Every argument goes straight into the DbResidences constructor in the same order. Nothing is
   * defaulted or converted, and null is possible only for parent_id, lots, surface and
   * code_suffix.
   */
  operator fun invoke(
    id: kotlin.Int,
    user_id: kotlin.Int,
    agency_id: kotlin.Int,
    company_id: kotlin.Int,
    brand_id: kotlin.Int,
    parent_id: kotlin.Int?,
    type_id: kotlin.Int,
    city_id: kotlin.Int,
    district_id: kotlin.Int,
    country: kotlin.String,
    name: kotlin.String,
    reference: kotlin.String,
    location_reference: kotlin.String,
    lat: kotlin.Double,
    lng: kotlin.Double,
    address: kotlin.String,
    address_more: kotlin.String,
    built_in: kotlin.Int,
    standing_id: kotlin.Int,
    floors: kotlin.Int,
    lots: kotlin.Int?,
    surface: kotlin.Double?,
    code: kotlin.String,
    code_suffix: kotlin.String?,
    comment: kotlin.String,
    created_at: kotlin.String,
    created_by: kotlin.String,
    updated_at: kotlin.String,
    updated_by: kotlin.String,
    city: kotlin.String,
    district: kotlin.String,
    heating: kotlin.String,
    water: kotlin.String,
    documents: kotlin.String,
    properties: kotlin.String,
    histories: kotlin.String,
    residences: kotlin.String,
    occupants: kotlin.String,
  ): DbResidences = DbResidences(
      id,
      user_id,
      agency_id,
      company_id,
      brand_id,
      parent_id,
      type_id,
      city_id,
      district_id,
      country,
      name,
      reference,
      location_reference,
      lat,
      lng,
      address,
      address_more,
      built_in,
      standing_id,
      floors,
      lots,
      surface,
      code,
      code_suffix,
      comment,
      created_at,
      created_by,
      updated_at,
      updated_by,
      city,
      district,
      heating,
      water,
      documents,
      properties,
      histories,
      residences,
      occupants
  )

  /**
   * This is the untyped path: element k of args becomes parameter k of the typed invoke.
   */
  override fun invoke(vararg args: Any?): DbResidences {
    // The size check runs first, so a short or long array fails with IllegalArgumentException; for
    // example, 39 values are refused.
    if (args.size != 38) throw IllegalArgumentException("Expected 38 arguments")
    // Each element must already have its declared type. An Int slot holding a Long or a String
    // throws ClassCastException, and null in any slot other than 5, 20, 21 or 23 throws too.
    return invoke(
      args[0] as kotlin.Int,
      args[1] as kotlin.Int,
      args[2] as kotlin.Int,
      args[3] as kotlin.Int,
      args[4] as kotlin.Int,
      args[5] as kotlin.Int?,
      args[6] as kotlin.Int,
      args[7] as kotlin.Int,
      args[8] as kotlin.Int,
      args[9] as kotlin.String,
      args[10] as kotlin.String,
      args[11] as kotlin.String,
      args[12] as kotlin.String,
      args[13] as kotlin.Double,
      args[14] as kotlin.Double,
      args[15] as kotlin.String,
      args[16] as kotlin.String,
      args[17] as kotlin.Int,
      args[18] as kotlin.Int,
      args[19] as kotlin.Int,
      args[20] as kotlin.Int?,
      args[21] as kotlin.Double?,
      args[22] as kotlin.String,
      args[23] as kotlin.String?,
      args[24] as kotlin.String,
      args[25] as kotlin.String,
      args[26] as kotlin.String,
      args[27] as kotlin.String,
      args[28] as kotlin.String,
      args[29] as kotlin.String,
      args[30] as kotlin.String,
      args[31] as kotlin.String,
      args[32] as kotlin.String,
      args[33] as kotlin.String,
      args[34] as kotlin.String,
      args[35] as kotlin.String,
      args[36] as kotlin.String,
      args[37] as kotlin.String
    )
  }
}
