/*
 * Immutable value holding one Boolean flag plus four display strings.
 */
package com.cynelia.app.models.pin

data class PinTryError(
  val nbReached: Boolean,
  val title: String,
  val subTitle: String,
  val actionForgot: String,
  val actionAccount: String
)
