/*
 * Transfers pictures to the server for the property id in the work input, retrying on failure
 * until the attempt limit.
 */
package com.cynelia.app.platforms.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.cynelia.app.useCases.product.media.theta.TransferThetaPicturesToServerUseCase

class ThetaWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Give up after three attempts
        if (runAttemptCount >= 3) {
            return Result.failure()
        }
        val useCase = TransferThetaPicturesToServerUseCase()
        // A missing key yields -1.
        val propertyId = inputData.getInt("propertyId", -1)
        val success = useCase.invoke(propertyId)
        return if (success) Result.success() else Result.retry()
    }
}
