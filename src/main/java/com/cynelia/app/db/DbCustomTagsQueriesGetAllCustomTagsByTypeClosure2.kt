/*
 * Builds a DbCustomTags from nine column values given in column order, passing each value
 * unchanged, nulls included, into the matching constructor slot.
 */
package com.cynelia.app.db


internal object DbCustomTagsQueriesGetAllCustomTagsByTypeClosure2 : Function9<Int, Int?, Int?, Int?, Int?, String, String?, String?, String?, DbCustomTags> {
  override fun invoke(
    id: Int,
    company_id: Int?,
    type_id: Int?,
    field_id: Int?,
    brand_id: Int?,
    section: String,
    value1: String?,
    value2: String?,
    value3: String?,
  ) = DbCustomTags(
    id,
    company_id,
    type_id,
    field_id,
    brand_id,
    section,
    value1,
    value2,
    value3,
  )
}
