/*
 * Untyped pass-through over Any?; no cast or check is applied to the value.
 */
package com.cynelia.app.ricoh

/**
 * Identity mapping: the success value passes through unchanged, including null.
 */
object HttpConnectorPostClosure3 : (Any?) -> Any? {

    override fun invoke(
        value: Any?,
    ) = value
}
