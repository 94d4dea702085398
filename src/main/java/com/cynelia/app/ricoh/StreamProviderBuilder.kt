/*
 * Fetches a connector's live preview and wraps Ktor byte channels as blocking InputStreams inside
 * VideoStream.
 */
package com.cynelia.app.ricoh

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream

public object StreamProviderBuilder {
    suspend fun getLive(connector: ThetaConnector): VideoStream? {
        return connector.livePreview()
    }

    class VideoStream(
        val inputStream: InputStream,
    )

    fun createVideoStream(channel: ByteReadChannel): VideoStream {
        /**
         * Reading this stream blocks the calling thread while it waits for channel data.
         */
        val stream = channel.toInputStream()
        return VideoStream(stream)
    }
}
