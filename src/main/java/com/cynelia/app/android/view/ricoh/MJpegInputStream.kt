/*
 * Turns a byte stream into decoded frames. readMJpegFrame skips ahead to the next start marker and
 * copies bytes up to and including the end marker. It then decodes those bytes with BitmapFactory.
 * Bytes between frames, such as multipart headers, are thrown away by the skip.
 */
package com.cynelia.app.android.view.ricoh

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Reads the JPEG frames of a multipart MJPEG stream (the camera's live preview): each frame runs
 * from a JPEG start marker (FFD8) to its end marker (FFD9). A null stream has no frames.
 */
class MJpegInputStream(stream: InputStream?) {

    /**
     * Buffered with FRAME_MAX_LENGTH bytes; every read below takes one byte from this buffer.
     */
    private val input: DataInputStream? = stream?.let { DataInputStream(BufferedInputStream(it, FRAME_MAX_LENGTH)) }

    /** The next frame, or null at the end of the stream (or when it can't be read). */
    fun readMJpegFrame(): Bitmap? {
        val input = input ?: return null
        return try {
            // False means the stream ended before any start marker was found.
            if (!skipTo(input, SOI)) return null
            // skipTo has already used up the marker bytes, so they are written back at the start
            // of the frame.
            val frame = ByteArrayOutputStream().apply { write(SOI) }
            var previous = -1
            while (true) {
                val b = input.read()
                // A stream that ends in the middle of a frame gives null, never a partial image.
                if (b < 0) return null
                frame.write(b)
                // The loop stops right after FF D9, so the end marker is kept in the frame.
                if (previous == 0xFF && b == 0xD9) break
                previous = b
            }
            val bytes = frame.toByteArray()
            // Returns null when the collected bytes cannot be decoded.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IOException) {
            null
        }
    }

    fun close() {
        try {
            // Errors on close are ignored.
            input?.close()
        } catch (_: IOException) {
        }
    }

    private fun skipTo(input: InputStream, marker: ByteArray): Boolean {
        var matched = 0
        while (matched < marker.size) {
            val b = input.read()
            if (b < 0) return false
            matched = when {
                b.toByte() == marker[matched] -> matched + 1
                // A byte that breaks a partial match but equals the marker's first byte restarts
                // the match at 1. For example, with FF FF D8 the second FF keeps matched at 1 and
                // D8 completes the match.
                b.toByte() == marker[0] -> 1
                else -> 0
            }
        }
        return true
    }

    private companion object {
        const val FRAME_MAX_LENGTH = 40000 + 100
        val SOI = byteArrayOf(0xFF.toByte(), 0xD8.toByte())
    }
}
