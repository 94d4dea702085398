/*
 * Closed hierarchy of row kinds; a `when` over it can be exhaustive without an else branch.
 */
package com.cynelia.app.models.plus

sealed class PlusBlocItem {
  data class PlusItemLabel(val label: String) : PlusBlocItem()
  data class PlusItemEntry(val label: String, val type: PlusType) : PlusBlocItem()
  object PlusItemSeparator : PlusBlocItem()
  /**
   * Built with no arguments, it gives size 16 and no colour change.
   */
  data class PlusItemSpace(
    val size: Int = 16,
    val changeColor: Boolean = false,
  ) : PlusBlocItem()

  data class PlusItemVersion(
    val version: String,
    val synchro: String,
  ) : PlusBlocItem()
}
