/*
 * Returns the same ByteReadChannel without reading from it, so none of the stream is consumed
 * here.
 */
package com.cynelia.app.ricoh

import io.ktor.utils.io.ByteReadChannel

/**
 * Identity mapping: the success value passes through unchanged, including null.
 */
object HttpConnectorGetLivePreviewInlinedPostClosure : (ByteReadChannel?) -> ByteReadChannel? {

    override fun invoke(
        value: ByteReadChannel?,
    ) = value
}
