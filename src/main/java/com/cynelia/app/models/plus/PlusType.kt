/*
 * Fixed set of kinds that each PlusItemEntry row carries as its type.
 */
package com.cynelia.app.models.plus

enum class PlusType {
  FAVORITES,
  PROSPECTS,
  REQUESTS,
  RESIDENCES,
  AGENCIES,
  USERS,
  LANGUAGE,
  APPEARANCE,
  BOOKS_TRANSACTION,
  BOOKS_MANAGEMENT,
}
