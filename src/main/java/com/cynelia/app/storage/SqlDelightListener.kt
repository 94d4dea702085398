/*
 * A single-method callback, usable as a lambda, that createDatabaseDriverUser calls on every
 * database open.
 */
package com.cynelia.app.storage

fun interface SqlDelightListener {
    fun onOpenDb()
}
