/*
 * A single constant, so an exhaustive when over this type needs just one branch.
 */
package com.cynelia.app.models.product.ricoh

enum class RicohExpandType {
    CONNECTION_OPTION
}
