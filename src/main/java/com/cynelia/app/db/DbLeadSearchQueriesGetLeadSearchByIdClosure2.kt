/*
 * Turns the 45 values produced for one row into a DbLeadSearch. It offers a typed invoke and a
 * vararg entry, which checks the count, casts each value and delegates to the typed one.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

/**
 * Builds a DbLeadSearch from the 45 decoded column values.
 */
internal object DbLeadSearchQueriesGetLeadSearchByIdClosure2 : Lambda<DbLeadSearch>(45), FunctionN<DbLeadSearch> {
  /**
   * Passes every parameter to the DbLeadSearch constructor unchanged and in the same order, so p1
   * matches column 0 and p45 matches column 44.
   */
  fun invoke(
    p1: Int,
    p2: Int?,
    p3: Int?,
    p4: String?,
    p5: Int?,
    p6: Int?,
    p7: Int?,
    p8: String?,
    p9: String?,
    p10: Float?,
    p11: Float?,
    p12: Float?,
    p13: Float?,
    p14: Int?,
    p15: Float?,
    p16: Float?,
    p17: Int?,
    p18: Int?,
    p19: Int?,
    p20: String?,
    p21: String?,
    p22: Long?,
    p23: Long?,
    p24: String?,
    p25: Int?,
    p26: Int?,
    p27: String?,
    p28: Float?,
    p29: String?,
    p30: String?,
    p31: Int?,
    p32: Int?,
    p33: Int?,
    p34: Int?,
    p35: Int?,
    p36: String?,
    p37: String?,
    p38: String?,
    p39: String?,
    p40: String?,
    p41: String?,
    p42: String?,
    p43: String?,
    p44: String?,
    p45: String?,
  ): DbLeadSearch = DbLeadSearch(
    p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20,
    p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33, p34, p35, p36, p37, p38, p39, p40,
    p41, p42, p43, p44, p45
  )

  /**
   * Reached when called as a FunctionN, as the row reader does with its 45 arguments.
   */
  override fun invoke(vararg args: Any?): DbLeadSearch {
    // A wrong count fails here with IllegalArgumentException rather than later as an index error.
    if (args.size != 45) {
      throw IllegalArgumentException("Expected 45 arguments")
    }
    // Only the first value is widened through Number.toInt(), so either a Long or an Int works
    // there. Every other cast is exact, so a Long arriving where Int? is expected throws
    // ClassCastException. Null passes every nullable cast.
    return invoke(
      (args[0] as Number).toInt(), args[1] as Int?, args[2] as Int?, args[3] as String?, args[4] as Int?,
      args[5] as Int?, args[6] as Int?, args[7] as String?, args[8] as String?, args[9] as Float?, args[10] as Float?,
      args[11] as Float?, args[12] as Float?, args[13] as Int?, args[14] as Float?, args[15] as Float?, args[16] as Int?,
      args[17] as Int?, args[18] as Int?, args[19] as String?, args[20] as String?, args[21] as Long?, args[22] as Long?,
      args[23] as String?, args[24] as Int?, args[25] as Int?, args[26] as String?, args[27] as Float?, args[28] as String?,
      args[29] as String?, args[30] as Int?, args[31] as Int?, args[32] as Int?, args[33] as Int?,
      args[34] as Int?, args[35] as String?, args[36] as String?, args[37] as String?, args[38] as String?, args[39] as String?,
      args[40] as String?, args[41] as String?, args[42] as String?, args[43] as String?, args[44] as String?
    )
  }
}
