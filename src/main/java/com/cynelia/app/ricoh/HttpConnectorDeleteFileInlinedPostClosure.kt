/*
 * Holds no state, so one shared instance serves every caller of this Status mapping.
 */
package com.cynelia.app.ricoh

/**
 * Identity mapping: the success value passes through unchanged, including null.
 */
object HttpConnectorDeleteFileInlinedPostClosure : (Status?) -> Status? {

    override fun invoke(
        value: Status?,
    ) = value
}
