/*
 * User actions the additional-info controller handles; a redirection tap carries its target type.
 */
package com.cynelia.app.screen.main.products.edition.additional

import com.cynelia.app.models.product.detail.edition.ProductEditionRedirectionType

sealed class ProductAdditionalsEditionInteraction {
  data class OnRedirection(val type: ProductEditionRedirectionType): ProductAdditionalsEditionInteraction()
}
