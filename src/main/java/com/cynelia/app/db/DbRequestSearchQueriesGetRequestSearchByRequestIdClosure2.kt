/*
 * Turns the untyped 41-value row produced by a cursor closure such as
 * DbRequestSearchQueriesGetRequestSearchByRequestIdClosure into a DbRequestSearch. The vararg
 * invoke checks the count, casts each position to its declared type and forwards the values to the
 * typed invoke. The typed invoke then passes every value to the DbRequestSearch constructor in the
 * same order. Positions are matched purely by index, so moving a parameter, a cast or a column in
 * the reading closure either assigns values to the wrong fields or makes a cast fail.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN

/**
 * Default mapper that builds a [DbRequestSearch] from the 41 column values of a row.
 */
internal object DbRequestSearchQueriesGetRequestSearchByRequestIdClosure2 : FunctionN<DbRequestSearch> {
  /**
   * Reports 41 so that callers of FunctionN know how many arguments the vararg invoke accepts; it
   * must stay equal to the size check below.
   */
  override val arity: Int
    get() = 41

  /**
   * Typed entry point with one parameter per column. It does no conversion or validation and hands
   * each argument to DbRequestSearch unchanged and in order.
   */
  fun invoke(
    request_id: Int,
    category_id: Int?,
    subcategory_id: Int?,
    subtype_id: Int?,
    origin_id: Int?,
    suborigin_id: Int?,
    type: String?,
    standing: String?,
    room_min: Float?,
    room_max: Float?,
    bedroom_min: Float?,
    bedroom_max: Float?,
    margin: Int?,
    area_min: Float?,
    area_max: Float?,
    area_unit_id: Int?,
    area_floor_min: Int?,
    lot: Int?,
    rent_min: String?,
    rent_max: String?,
    buy_min: Long?,
    buy_max: Long?,
    zip: String?,
    floor_id: Int?,
    floor_equal: Int?,
    floor_min: String?,
    floor_value: Float?,
    location: String?,
    commune: String?,
    view_id: Int?,
    view_type_id: Int?,
    standing_id: Int?,
    availability_id: Int?,
    condition_id: Int?,
    heating: String?,
    heating_system: String?,
    sector_id: Int?,
    condominium: String?,
    outdoor: String?,
    parking: String?,
    furnish: String?,
  ): DbRequestSearch = DbRequestSearch(
    request_id,
    category_id,
    subcategory_id,
    subtype_id,
    origin_id,
    suborigin_id,
    type,
    standing,
    room_min,
    room_max,
    bedroom_min,
    bedroom_max,
    margin,
    area_min,
    area_max,
    area_unit_id,
    area_floor_min,
    lot,
    rent_min,
    rent_max,
    buy_min,
    buy_max,
    zip,
    floor_id,
    floor_equal,
    floor_min,
    floor_value,
    location,
    commune,
    view_id,
    view_type_id,
    standing_id,
    availability_id,
    condition_id,
    heating,
    heating_system,
    sector_id,
    condominium,
    outdoor,
    parking,
    furnish
  )

  /**
   * Bridges the untyped FunctionN call to the typed overload. The count check runs before any
   * element is read, so a wrong count fails with an explicit message.
   */
  override operator fun invoke(vararg arg0: Any?): DbRequestSearch {
    // For example, an array of 40 values fails here with IllegalArgumentException rather than with
    // an ArrayIndexOutOfBoundsException at arg0[40].
    if (arg0.size != 41) throw IllegalArgumentException("Expected 41 arguments")
    // Position 0 is accepted as any Number and narrowed with toInt, so a Long such as 42L becomes
    // 42, while a null there throws. Every other position uses a nullable cast, so null passes
    // through, but a value of a different type throws ClassCastException.
    return invoke(
        (arg0[0] as Number).toInt(),
        arg0[1] as Int?,
        arg0[2] as Int?,
        arg0[3] as Int?,
        arg0[4] as Int?,
        arg0[5] as Int?,
        arg0[6] as String?,
        arg0[7] as String?,
        arg0[8] as Float?,
        arg0[9] as Float?,
        arg0[10] as Float?,
        arg0[11] as Float?,
        arg0[12] as Int?,
        arg0[13] as Float?,
        arg0[14] as Float?,
        arg0[15] as Int?,
        arg0[16] as Int?,
        arg0[17] as Int?,
        arg0[18] as String?,
        arg0[19] as String?,
        arg0[20] as Long?,
        arg0[21] as Long?,
        arg0[22] as String?,
        arg0[23] as Int?,
        arg0[24] as Int?,
        arg0[25] as String?,
        arg0[26] as Float?,
        arg0[27] as String?,
        arg0[28] as String?,
        arg0[29] as Int?,
        arg0[30] as Int?,
        arg0[31] as Int?,
        arg0[32] as Int?,
        arg0[33] as Int?,
        arg0[34] as String?,
        arg0[35] as String?,
        arg0[36] as Int?,
        arg0[37] as String?,
        arg0[38] as String?,
        arg0[39] as String?,
        arg0[40] as String?
    )
  }
}
