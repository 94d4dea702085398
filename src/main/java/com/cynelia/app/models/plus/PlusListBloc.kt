/*
 * Bundles an ordered item list with an Int id, a label that defaults to null and a background flag
 * that defaults to true.
 */
package com.cynelia.app.models.plus

data class PlusListBloc(
  val id: Int,
  val label: String? = null,
  val hasBg: Boolean = true,
  val list: List<PlusBlocItem>
)
