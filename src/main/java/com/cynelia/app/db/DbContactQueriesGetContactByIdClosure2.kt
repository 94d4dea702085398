/*
 * Converts a 53-element vararg of decoded column values into a DbContact, mapping position i of
 * the vararg to constructor parameter i. Because callers reach it through the untyped FunctionN
 * interface, the arity, the size check and the casts are the only guards on what arrives.
 */
package com.cynelia.app.db

import kotlin.jvm.functions.FunctionN

// Default row mapper: builds a DbContact from the 53 column values.
internal object DbContactQueriesGetContactByIdClosure2 : FunctionN<DbContact> {
  /**
   * Advertises 53 parameters to FunctionN callers; keep it equal to the count required in invoke.
   */
  override val arity: Int
      get() = 53

  override operator fun invoke(vararg parameters: Any?): DbContact {
      // Fails early with IllegalArgumentException on a wrong count. A 52-value call would
      // otherwise break at parameters[52], and a 54-value call would build a contact that ignores
      // the last value.
      if (parameters.size != 53) throw IllegalArgumentException("Expected 53 arguments")
      // The casts enforce the layout at run time. For example, a Long or a null at index 0 throws
      // here instead of producing a DbContact. Null is accepted only where the cast is nullable:
      // the String? slots and the Int? at index 33.
      return DbContact(
          parameters[0] as kotlin.Int,
          parameters[1] as kotlin.String?,
          parameters[2] as kotlin.Int,
          parameters[3] as kotlin.Int,
          parameters[4] as kotlin.Int,
          parameters[5] as kotlin.Int,
          parameters[6] as kotlin.Int,
          parameters[7] as kotlin.Int,
          parameters[8] as kotlin.String,
          parameters[9] as kotlin.String,
          parameters[10] as kotlin.String?,
          parameters[11] as kotlin.String?,
          parameters[12] as kotlin.String?,
          parameters[13] as kotlin.String?,
          parameters[14] as kotlin.String?,
          parameters[15] as kotlin.String?,
          parameters[16] as kotlin.String?,
          parameters[17] as kotlin.String?,
          parameters[18] as kotlin.String?,
          parameters[19] as kotlin.String?,
          parameters[20] as kotlin.String?,
          parameters[21] as kotlin.Int,
          parameters[22] as kotlin.String?,
          parameters[23] as kotlin.String?,
          parameters[24] as kotlin.String?,
          parameters[25] as kotlin.String?,
          parameters[26] as kotlin.String?,
          parameters[27] as kotlin.String?,
          parameters[28] as kotlin.Int,
          parameters[29] as kotlin.Int,
          parameters[30] as kotlin.String?,
          parameters[31] as kotlin.String?,
          parameters[32] as kotlin.String?,
          parameters[33] as kotlin.Int?,
          parameters[34] as kotlin.String?,
          parameters[35] as kotlin.String?,
          parameters[36] as kotlin.String?,
          parameters[37] as kotlin.String?,
          parameters[38] as kotlin.String?,
          parameters[39] as kotlin.String?,
          parameters[40] as kotlin.String?,
          parameters[41] as kotlin.String?,
          parameters[42] as kotlin.Int,
          parameters[43] as kotlin.Int,
          parameters[44] as kotlin.Int,
          parameters[45] as kotlin.String?,
          parameters[46] as kotlin.String?,
          parameters[47] as kotlin.String?,
          parameters[48] as kotlin.String?,
          parameters[49] as kotlin.Int,
          parameters[50] as kotlin.Int,
          parameters[51] as kotlin.String?,
          parameters[52] as kotlin.Boolean
      )
  }
}
