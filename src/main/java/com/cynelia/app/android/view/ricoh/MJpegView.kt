/*
 * Draws frames from an MJpegInputStream on a worker thread while the surface exists. Playback
 * starts from either the source setter or surfaceCreated, but only once there is both a source and
 * a ready surface. Stopping clears playing and thread and interrupts the worker. The loop checks
 * that it is still the current thread, so any worker left over from an earlier start exits by
 * itself.
 */
package com.cynelia.app.android.view.ricoh

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * Plays a live MJPEG preview: setting [source] starts drawing its frames, fitted in the view and
 * centred, until the stream ends or [stopPlay] is called.
 */
class MJpegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    @Volatile private var thread: Thread? = null
    @Volatile private var playing = false
    private var surfaceReady = false

    var source: MJpegInputStream? = null
        set(value) {
            // Stops the earlier playback and closes the old stream before taking the new one.
            stopPlay()
            field = value
            if (value != null && surfaceReady) startPlay()
        }

    init {
        holder.addCallback(this)
    }

    fun stopPlay() {
        playing = false
        thread?.interrupt()
        thread = null
        source?.close()
    }

    private fun startPlay() {
        val stream = source ?: return
        playing = true
        thread = Thread {
            while (playing && thread === Thread.currentThread()) {
                // Reads are synchronized on the stream, so an old worker and a new one never read
                // at the same time. A null frame ends the loop.
                val frame = synchronized(stream) { stream.readMJpegFrame() } ?: break
                // Checked again after the read, which may take long, so a worker that was replaced
                // in the meantime draws nothing.
                if (thread !== Thread.currentThread()) break
                // When no canvas is available, this frame is skipped.
                val canvas = holder.lockCanvas() ?: continue
                try {
                    canvas.drawColor(Color.BLACK)
                    // For a 1080x1920 view and a 640x480 frame, scale is min(1.6875, 4.0), which
                    // gives a 1080x810 image drawn at top 555.
                    val scale = minOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
                    val w = (frame.width * scale).toInt()
                    val h = (frame.height * scale).toInt()
                    val left = (width - w) / 2
                    val top = (height - h) / 2
                    canvas.drawBitmap(frame, null, Rect(left, top, left + w, top + h), null)
                } finally {
                    // Posting in finally means the locked canvas is always released, even if
                    // drawing fails.
                    holder.unlockCanvasAndPost(canvas)
                }
            }
        }.also { thread = it; it.start() }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // The !playing check stops a second worker from starting.
        if (source != null && !playing) startPlay()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // Unlike stopPlay, this leaves the stream open, so playback resumes on the same stream
        // when the surface comes back.
        playing = false
        thread?.interrupt()
        thread = null
    }
}
