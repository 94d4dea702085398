/*
 * Builds a DbCatalogSubOrigin from the nine decoded column values, passing each argument to the
 * constructor field of the same name.
 */
package com.cynelia.app.db

internal object DbCatalogSubOriginQueriesGetSubOriginByOriginIdClosure2 :
    (
  Int,
  Boolean,
  Int,
  Int?,
  String,
  String,
  String,
  String,
  String,
) -> DbCatalogSubOrigin {
  /**
   * The parameter order must match the positional order in which a row reader supplies the
   * columns.
   */
  public override operator fun invoke(
    id: Int,
    active: Boolean,
    company_id: Int,
    origin_id: Int?,
    name: String,
    created_by: String,
    created_at: String,
    updated_by: String,
    updated_at: String,
  ): DbCatalogSubOrigin = DbCatalogSubOrigin(
    id = id,
    active = active,
    company_id = company_id,
    origin_id = origin_id,
    name = name,
    created_by = created_by,
    created_at = created_at,
    updated_by = updated_by,
    updated_at = updated_at
  )
}
