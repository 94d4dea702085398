/*
 * Lists two places a search can be opened from: the product list or the home search.
 */
package com.cynelia.app.models.product.search

enum class SearchOpenType {
    FROM_PRODUCT_LIST,
    FROM_HOME_SEARCH
}
