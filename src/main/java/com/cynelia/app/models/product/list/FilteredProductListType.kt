/*
 * Three constants with no fields, sharing their names with three ProductOpenType constants;
 * nothing here converts one type to the other.
 */
package com.cynelia.app.models.product.list

enum class FilteredProductListType {
    AGREEMENTS_ALL,
    AGREEMENTS_EXPIRED,
    AGREEMENTS_EXPIRED_SOON,
}
