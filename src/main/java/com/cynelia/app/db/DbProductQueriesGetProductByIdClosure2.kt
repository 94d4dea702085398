/*
 * Builds a DbProduct from 83 values handed over as one untyped array, through the FunctionN
 * interface that Kotlin uses for functions with more than 22 parameters. Callers must pass the
 * values in the order of DbProduct's constructor parameters, because each one is cast to the type
 * at its position.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN

/**
 * A stateless singleton, so one shared instance can serve every call.
 */
internal object DbProductQueriesGetProductByIdClosure2 : FunctionN<DbProduct> {
  /**
   * Must equal the size checked in invoke and the number of constructor arguments built below.
   */
  override val arity: kotlin.Int
    get() = 83

  override fun invoke(vararg args: kotlin.Any?): DbProduct {
    // Any other size, such as 82, fails here with IllegalArgumentException before any cast runs.
    require(args.size == 83) { "Expected 83 arguments" }
    // An as cast never converts a value: a Long at index 0 throws ClassCastException. A null at a
    // non-null index, such as 0, 12, 40, 41 or 46, throws NullPointerException, while nullable
    // positions accept null.
    return DbProduct(
    args[0] as kotlin.Int, 
    args[1] as kotlin.String?, 
    args[2] as kotlin.Int?, 
    args[3] as kotlin.Int?, 
    args[4] as kotlin.Int?, 
    args[5] as kotlin.Int?, 
    args[6] as kotlin.Int?, 
    args[7] as kotlin.Int?, 
    args[8] as kotlin.Int?, 
    args[9] as kotlin.Int?, 
    args[10] as kotlin.Int?, 
    args[11] as kotlin.Int?, 
    args[12] as kotlin.Int, 
    args[13] as kotlin.Int?, 
    args[14] as kotlin.String?, 
    args[15] as kotlin.Int?, 
    args[16] as kotlin.Int?, 
    args[17] as kotlin.String?, 
    args[18] as kotlin.String?, 
    args[19] as kotlin.String?, 
    args[20] as kotlin.String?, 
    args[21] as kotlin.String?, 
    args[22] as kotlin.Int?, 
    args[23] as kotlin.String?, 
    args[24] as kotlin.String?, 
    args[25] as kotlin.String?, 
    args[26] as kotlin.String?, 
    args[27] as kotlin.String?, 
    args[28] as kotlin.Int?, 
    args[29] as kotlin.Int?, 
    args[30] as kotlin.Int?, 
    args[31] as kotlin.Int?, 
    args[32] as kotlin.Int?, 
    args[33] as kotlin.Double?, 
    args[34] as kotlin.Double?, 
    args[35] as kotlin.Double?, 
    args[36] as kotlin.Double?, 
    args[37] as kotlin.Int?, 
    args[38] as kotlin.Int?, 
    args[39] as kotlin.Int?, 
    args[40] as kotlin.Double, 
    args[41] as kotlin.Int, 
    args[42] as kotlin.Int?, 
    args[43] as kotlin.Int?, 
    args[44] as kotlin.Int?, 
    args[45] as kotlin.Int?, 
    args[46] as kotlin.String, 
    args[47] as kotlin.String?, 
    args[48] as kotlin.Int?, 
    args[49] as kotlin.String?, 
    args[50] as kotlin.String?, 
    args[51] as kotlin.Int?, 
    args[52] as kotlin.String?, 
    args[53] as kotlin.String?, 
    args[54] as kotlin.String?, 
    args[55] as kotlin.Int?, 
    args[56] as kotlin.Int?, 
    args[57] as kotlin.String?, 
    args[58] as kotlin.String?, 
    args[59] as kotlin.String?, 
    args[60] as kotlin.String?, 
    args[61] as kotlin.Int?, 
    args[62] as kotlin.Int?, 
    args[63] as kotlin.String, 
    args[64] as kotlin.String, 
    args[65] as kotlin.String, 
    args[66] as kotlin.String, 
    args[67] as kotlin.String, 
    args[68] as kotlin.String, 
    args[69] as kotlin.Boolean?, 
    args[70] as kotlin.Double?, 
    args[71] as kotlin.String?, 
    args[72] as kotlin.Double?, 
    args[73] as kotlin.String?, 
    args[74] as kotlin.Double?, 
    args[75] as kotlin.String?, 
    args[76] as kotlin.String, 
    args[77] as kotlin.String, 
    args[78] as kotlin.String, 
    args[79] as kotlin.String, 
    args[80] as kotlin.String?, 
    args[81] as kotlin.String?, 
    args[82] as kotlin.String
    )
  }
}
