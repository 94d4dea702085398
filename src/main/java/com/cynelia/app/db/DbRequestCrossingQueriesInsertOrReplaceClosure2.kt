package com.cynelia.app.db

// Emits the name of the table affected by insertOrReplace.
internal object DbRequestCrossingQueriesInsertOrReplaceClosure2 : ((String) -> Unit) -> Unit {
    /**
     * Invoked with a listener callback; emits exactly one table name per call.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("DbRequestCrossing")
    }
}
