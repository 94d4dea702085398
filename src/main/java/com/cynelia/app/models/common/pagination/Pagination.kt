/*
 * Tracks a sliding window of loaded pages from min to max, with a page limit capped at
 * MAX_PAGE_TO_REFINE. Scroll callbacks shift the window and set a busy flag that blocks further
 * shifts until resetPageInProgress is called. getPage picks which page to fetch for each
 * direction.
 */
package com.cynelia.app.models.common.pagination

import kotlin.math.min

class Pagination {
  companion object {
    const val MAX_PAGE_TO_REFINE = 9
    const val LOADING_ID = -1
    const val REFINE_ID = -2
    const val TIME_MIN_FOR_PTR = 60L
  }
  enum class DIRECTION {
    NONE,
    DOWN,
    UP
  }

  private var newPageInProgress = false

  var data = PaginationData(0, 0, 0)
    private set

  fun resetPageInProgress() {
    newPageInProgress = false
  }

  fun resetData() {
    data = PaginationData(0, 0, 0)
  }

  fun setData(maxPage: Int) {
    // maxPage is clamped, so setData(20) stores 9.
    data = PaginationData(data.min, data.max, min(maxPage, MAX_PAGE_TO_REFINE))
  }

  fun getPage(scrollDirection: DIRECTION): Int {
    return when(scrollDirection) {
      DIRECTION.NONE -> data.min
      DIRECTION.DOWN -> data.max
      DIRECTION.UP -> data.min
    }
  }

  fun isMaxPageRefine(): Boolean {
    return data.max == MAX_PAGE_TO_REFINE
  }

  fun onBottomReachedAbort(): Boolean {
    if (data.max != data.maxPage && !newPageInProgress) {
      newPageInProgress = true
      // The first load keeps min at 0: (0,0) becomes (0,1), then (1,2).
      data = PaginationData(data.min + if (data.max == 0) 0 else 1, data.max + 1,  data.maxPage)
      return false
    }
    return true
  }

  fun onTopReachedAbort(): Boolean {
    if (data.min != 0 && !newPageInProgress) {
      newPageInProgress = true
      data = PaginationData(data.min - 1, data.max - 1,  data.maxPage)
      return false
    }
    return true
  }

  fun needReset(): Boolean {
    return data.max > 1
  }
}
