// Stand-in for Google Play services' Task (Firebase can't be reached here): a finished result or failure.
package com.google.android.gms.tasks

/** Always complete: listeners run at once. */
class Task<TResult> internal constructor(
    private val value: TResult?,
    val exception: Exception?,
) {
    val isSuccessful: Boolean get() = exception == null

    /** The value; throws, as Play services does, when the task failed. */
    @Suppress("UNCHECKED_CAST")
    val result: TResult
        get() = if (exception != null) throw RuntimeException(exception) else value as TResult

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        // Runs the listener at once on the caller's thread; Play services posts it to the main
        // thread.
        listener.onComplete(this)
        return this
    }

    internal companion object {
        fun <T> of(block: () -> T): Task<T> = try {
            Task(block(), null)
        } catch (e: Exception) {
            Task(null, e)
        }
    }
}
