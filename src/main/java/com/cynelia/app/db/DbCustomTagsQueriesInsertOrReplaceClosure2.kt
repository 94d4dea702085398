/*
 * Reports the single table name DbCustomTags to the emit callback.
 */
package com.cynelia.app.db

import kotlin.Unit

internal object DbCustomTagsQueriesInsertOrReplaceClosure2 : Function1<(String) -> Unit, Unit> {
  override fun invoke(emit: (String) -> Unit) {
    emit("DbCustomTags")
  }
}
