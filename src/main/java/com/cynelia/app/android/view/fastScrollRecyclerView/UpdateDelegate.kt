/*
 * A property delegate that stores a value and calls update with each new value, except on the
 * first assignment, which only initializes it. Reading before any assignment throws
 * IllegalStateException.
 */
package com.cynelia.app.android.view.fastScrollRecyclerView

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class UpdateDelegate<T>(val update: (T) -> Unit) : ReadWriteProperty<Any?, T> {
    /**
     * Initialization is tracked by this flag rather than by value, so a nullable T can
     * legitimately hold null.
     */
    var set = false
    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (!set) {
            throw IllegalStateException("Property ${property.name} should be initialized before get.")
        }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Captured before set is flipped so that the first write skips update.
        val previouslySet = set
        set = true
        this.value = value
        if (previouslySet) {
            update(value)
        }
    }
}
