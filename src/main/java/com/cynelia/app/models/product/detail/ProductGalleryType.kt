/*
 * Lists the four kinds of media that a product gallery can show.
 */
package com.cynelia.app.models.product.detail

enum class ProductGalleryType { PHOTO, VIDEO, MAP, THETA }
