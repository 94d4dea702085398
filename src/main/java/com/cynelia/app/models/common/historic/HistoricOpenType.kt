/*
 * Four kinds of entry, used as HistoricOpenData's type tag.
 */
package com.cynelia.app.models.common.historic

enum class HistoricOpenType {
  PRODUCT,
  CONTACT,
  REQUEST,
  RESIDENCE,
}
