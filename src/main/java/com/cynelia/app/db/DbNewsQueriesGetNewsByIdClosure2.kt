/*
 * Builds a DbNews from twelve positional values whose types and order match the row mapper in
 * DbNewsQueriesGetNewsByIdClosure.
 */
package com.cynelia.app.db


internal object DbNewsQueriesGetNewsByIdClosure2 : Function12<Int, String, Int?, Int?, Int?, String?, Int?, Int?, String?, String, String, String?, DbNews> {
  /**
   * Same-typed parameters such as p10 and p11 would still compile if swapped, silently crossing
   * created_at and updated_at.
   */
  public override fun invoke(
    p1: Int,
    p2: String,
    p3: Int?,
    p4: Int?,
    p5: Int?,
    p6: String?,
    p7: Int?,
    p8: Int?,
    p9: String?,
    p10: String,
    p11: String,
    p12: String?,
  ): DbNews = DbNews(
      id = p1,
      search_file = p2,
      property_id = p3,
      request_id = p4,
      user_id = p5,
      message = p6,
      group_id = p7,
      file_id = p8,
      end_at = p9,
      created_at = p10,
      updated_at = p11,
      comments = p12
      )
}
