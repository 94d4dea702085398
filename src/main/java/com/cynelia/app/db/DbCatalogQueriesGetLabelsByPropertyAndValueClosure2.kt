/*
 * Stateless mapper that builds a GetLabelsByPropertyAndValue from six column values, passing each
 * one through unchanged and in the same order as the parameter list, so the single object serves
 * every row.
 */
package com.cynelia.app.db

internal object DbCatalogQueriesGetLabelsByPropertyAndValueClosure2 :
  Function6<
          @ParameterName("id") Int,
          @ParameterName("name") String,
          @ParameterName("language") String?,
          @ParameterName("databasename") String?,
          @ParameterName("name_davon") String?,
          @ParameterName("comment") String?,
          GetLabelsByPropertyAndValue> {
  override fun invoke(
    id: Int,
    name: String,
    language: String?,
    databasename: String?,
    name_davon: String?,
    comment: String?,
  ): GetLabelsByPropertyAndValue = GetLabelsByPropertyAndValue(
    id,
    name,
    language,
    databasename,
    name_davon,
    comment
  )
}
