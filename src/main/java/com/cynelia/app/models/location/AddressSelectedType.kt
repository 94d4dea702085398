/*
 * The three levels a selected address item can take: district, city, region.
 */
package com.cynelia.app.models.location

enum class AddressSelectedType {
    DISTRICT,
    CITY,
    REGION;
}
