/*
 * Base result type that carries an optional error message, which is null when there is none.
 */
package com.cynelia.app.datas.model.entity

open class DataEntity(
    val error: String? = null
)
