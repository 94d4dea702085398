/*
 * A single constant, so an exhaustive `when` needs one branch until more are added.
 */
package com.cynelia.app.models.product.detail.edition

enum class ProductEditionRadioType{
    SUBSCRIPTION
}
