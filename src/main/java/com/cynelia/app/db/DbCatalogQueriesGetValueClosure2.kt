/*
 * Wraps a single possibly-null name_value in a GetValue result.
 */
package com.cynelia.app.db

internal object DbCatalogQueriesGetValueClosure2 : (@ParameterName("name_value") String?) -> GetValue {
  override fun invoke(name_value: String?): GetValue = GetValue(name_value)
}
