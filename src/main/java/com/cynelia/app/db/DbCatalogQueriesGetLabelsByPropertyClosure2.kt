/*
 * Stateless mapper that builds a GetLabelsByProperty from eight column values; only id and name
 * are non-null, and each argument goes through unchanged in parameter order.
 */
package com.cynelia.app.db

internal object DbCatalogQueriesGetLabelsByPropertyClosure2 :
  Function8<
          @ParameterName("id") Int,
          @ParameterName("name") String,
          @ParameterName("language") String?,
          @ParameterName("name_davon") String?,
          @ParameterName("name_plurial") String?,
          @ParameterName("name_deux") String?,
          @ParameterName("name_value") String?,
          @ParameterName("comment") String?,
          GetLabelsByProperty> {
  /**
   * Arguments are positional, so reordering parameters here or in GetLabelsByProperty would swap
   * the nullable string fields without a type error.
   */
  override fun invoke(
    id: Int,
    name: String,
    language: String?,
    name_davon: String?,
    name_plurial: String?,
    name_deux: String?,
    name_value: String?,
    comment: String?,
  ): GetLabelsByProperty = GetLabelsByProperty(
    id,
    name,
    language,
    name_davon,
    name_plurial,
    name_deux,
    name_value,
    comment
  )
}
