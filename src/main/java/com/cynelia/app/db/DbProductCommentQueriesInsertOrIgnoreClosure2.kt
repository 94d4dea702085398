package com.cynelia.app.db

// Reports the table touched by the insert so its queries get notified.
internal object DbProductCommentQueriesInsertOrIgnoreClosure2 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(p1: Function1<String, Unit>) {
    // The name must match the table name exactly, or listeners are not notified.
    p1.invoke("DbProductComment")
  }
}
