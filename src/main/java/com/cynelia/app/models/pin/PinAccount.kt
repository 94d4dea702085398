/*
 * Immutable holder of three strings, with value equality and copy from the data class.
 */
package com.cynelia.app.models.pin

data class PinAccount(
  val id: String,
  val name: String,
  val photo: String
)
