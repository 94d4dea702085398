/*
 * Declares a one-method contract for work that callers start through execute().
 */
package com.cynelia.app.platforms.workers

interface Job {
    fun execute()
}
