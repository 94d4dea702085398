package com.cynelia.app.db

// Reports the table touched by the insert so its queries get notified.
internal object DbProductCommentQueriesInsertOrReplaceClosure2 : Function1<Function1<String, Unit>, Unit> {
  override fun invoke(p1: Function1<String, Unit>) {
    // Same table as the ignore variant, so both insert forms notify the same queries.
    p1.invoke("DbProductComment")
  }
}
