package com.cynelia.app.screen.main.products

import com.cynelia.app.models.common.Choice

// Orders choices by the ordinal of their icon; every choice must have an icon config.
class ProductInjectorGetFeaturesInlinedSortedByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Any element that is not a Choice throws ClassCastException; ties keep no defined order.
        return (o1 as Choice).iconConfig!!.icon.ordinal compareTo (o2 as Choice).iconConfig!!.icon.ordinal
    }
}
