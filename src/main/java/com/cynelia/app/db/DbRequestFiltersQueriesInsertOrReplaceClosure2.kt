/*
 * Passes the one name DbRequestFilters to the given emit callback on each call.
 */
package com.cynelia.app.db

internal object DbRequestFiltersQueriesInsertOrReplaceClosure2 : Function1<@ParameterName(name = "emit") Function1<String,
        Unit>, Unit> {
    override fun invoke(emit: Function1<String, Unit>) {
        emit("DbRequestFilters")
    }
}
