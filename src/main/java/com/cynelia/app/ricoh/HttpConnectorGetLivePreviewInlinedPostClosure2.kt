/*
 * On any NetworkError it returns null instead of a channel, and the error is neither kept nor
 * logged.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.network.base.NetworkError
import io.ktor.utils.io.ByteReadChannel

/**
 * Maps any network error to null, so the caller's result carries no error detail.
 */
object HttpConnectorGetLivePreviewInlinedPostClosure2 : (NetworkError) -> ByteReadChannel? {

    override fun invoke(
        networkError: NetworkError,
    ) = null
}
