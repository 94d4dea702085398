/*
 * Immutable holder of one Boolean flag and four text strings, compared by value.
 */
package com.cynelia.app.models.pin

data class PinBiometrics(
  val enable: Boolean,
  val title: String,
  val subTitle: String,
  val nokAction: String,
  val okAction: String
)
