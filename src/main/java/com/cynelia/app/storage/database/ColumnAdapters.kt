/*
 * Adapters for custom column types in the generated databases. Long and Double values pass through
 * unchanged, and a string list is stored as JSON text.
 */
package com.cynelia.app.storage.database

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The column adapters the generated databases take besides SQLDelight's primitive ones
 * (IntColumnAdapter, FloatColumnAdapter).
 */
internal object LongColumnAdapter : ColumnAdapter<Long, Long> {
    /**
     * An identity mapping. The generated Adapter classes still take an adapter object for these
     * columns.
     */
    override fun decode(databaseValue: Long): Long = databaseValue
    override fun encode(value: Long): Long = value
}

/**
 * An identity mapping, used for the Double-typed columns of both databases.
 */
internal object DoubleColumnAdapter : ColumnAdapter<Double, Double> {
    override fun decode(databaseValue: Double): Double = databaseValue
    override fun encode(value: Double): Double = value
}

/**
 * A list of strings kept as a JSON array in one text column.
 */
internal object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    private val serializer = ListSerializer(String.serializer())
    /**
     * Malformed text throws a serialization exception rather than returning a partial list.
     */
    override fun decode(databaseValue: String): List<String> = Json.decodeFromString(serializer, databaseValue)
    /**
     * The list a, b is stored as ["a","b"], and an empty list as [].
     */
    override fun encode(value: List<String>): String = Json.encodeToString(serializer, value)
}
