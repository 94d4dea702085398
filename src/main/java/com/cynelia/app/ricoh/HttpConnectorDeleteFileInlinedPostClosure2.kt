/*
 * The NetworkError is never inspected or logged, and every failure yields the same null Status?
 * result.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.network.base.NetworkError

/**
 * Maps any network error to null, so the caller's result carries no error detail.
 */
object HttpConnectorDeleteFileInlinedPostClosure2 : (NetworkError) -> Status? {

    override fun invoke(
        networkError: NetworkError,
    ) = null
}
