/*
 * Declares a way to hand over a coroutine Job, plus a separate no-argument cancel call.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.Job

interface IJob {

    fun addSurfaceJob(job: Job)

    fun cancelSurfaceJob()

}
