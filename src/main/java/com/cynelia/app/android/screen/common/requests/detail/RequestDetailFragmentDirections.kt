/*
 * Builds the navigation action from request detail to product detail, with action id
 * R.id.go_to_detail_product and productId packed into a Bundle under "product_id". A new Bundle is
 * built on every read of arguments.
 */
package com.cynelia.app.android.screen.common.requests.detail

import android.os.Bundle

import androidx.navigation.NavDirections

import com.cynelia.app.android.R

class RequestDetailFragmentDirections private constructor() {
  private data class GoToDetailProduct(
      val productId: Int = -1,
  ) : NavDirections {
        override val actionId: Int = R.id.go_to_detail_product

        override val arguments: Bundle
          get() {
            val result = Bundle()
          result.putInt("product_id", this.productId)
            return result
          }
  }

  companion object {
    fun goToDetailProduct(productId: Int = -1): NavDirections =
        GoToDetailProduct(productId)
  }
}
