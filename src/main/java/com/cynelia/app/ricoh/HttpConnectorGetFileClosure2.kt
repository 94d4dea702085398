/*
 * Logs the byte count for fileId to standard output, then wraps the bytes in ImgData.
 */
package com.cynelia.app.ricoh

/**
 * Wraps the downloaded bytes of the file at fileId.
 */
class HttpConnectorGetFileClosure2(private val fileId: String) : (ByteArray) -> ImgData? {

    override fun invoke(
        value: ByteArray,
    ): ImgData? {
        println("getFile $fileId: ${value.size} bytes")
        // An empty array still yields an ImgData, never null.
        return ImgData(value)
    }
}
