/*
 * Prints fileId and the error's string form to standard output, then returns null, so the
 * failure's cause is kept only in that log line.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.network.base.NetworkError

/**
 * Maps any network error to null after logging which file failed.
 */
class HttpConnectorGetFileClosure3(private val fileId: String) : (NetworkError) -> ImgData? {

    override fun invoke(
        networkError: NetworkError,
    ): ImgData? {
        println("getFile $fileId failed: $networkError")
        return null
    }
}
