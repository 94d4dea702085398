/*
 * Holds a size, zero by default, and optional error text.
 */
package com.cynelia.app.datas.manager.remote

data class RemoteResult(
    val size:Long = 0L,
    val error: String? = null
)
