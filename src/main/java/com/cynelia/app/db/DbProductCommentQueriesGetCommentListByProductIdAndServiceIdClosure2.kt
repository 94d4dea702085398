/*
 * Creates a DbProductComment from the ten decoded values, handing each parameter to the
 * constructor in the same order, so it fits the mapper slot of the cursor closure.
 */
package com.cynelia.app.db

internal object DbProductCommentQueriesGetCommentListByProductIdAndServiceIdClosure2 : Function10<Int, Int, Int?, Int?, String?, String?, String?, String?, String?, String?, DbProductComment> {
  override fun invoke(
    p1: Int,
    p2: Int,
    p3: Int?,
    p4: Int?,
    p5: String?,
    p6: String?,
    p7: String?,
    p8: String?,
    p9: String?,
    p10: String?,
  ): DbProductComment =
    DbProductComment(
      p1,
      p2,
      p3,
      p4,
      p5,
      p6,
      p7,
      p8,
      p9,
      p10,
    )
}
