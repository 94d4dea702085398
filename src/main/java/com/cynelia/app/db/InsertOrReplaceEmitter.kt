/*
 * Calls the given emit callback once with the name "DbCalendar".
 */
package com.cynelia.app.db

internal object InsertOrReplaceEmitter : (@ParameterName(name = "emit") Function1<String, Unit>) ->
    Unit {
  override fun invoke(emit: Function1<String, Unit>) {
    emit("DbCalendar")
  }
}
