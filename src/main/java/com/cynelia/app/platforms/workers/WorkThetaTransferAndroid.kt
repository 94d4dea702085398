package com.cynelia.app.platforms.workers

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cynelia.app.AndroidInjection

class WorkThetaTransferAndroid(private val productId: Int) : Job {
    override fun execute() {
        // The worker is held until a network connection exists.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val data = Data.Builder()
        // This key must match the one ThetaWorker reads.
        data.putInt("propertyId", productId)
        val request = OneTimeWorkRequest.Builder(ThetaWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data.build())
            .addTag("theta_$productId")
            .build()

        // Each product has its own unique name with REPLACE, so enqueuing again for the same
        // product replaces its pending transfer while other products' transfers are kept.
        WorkManager.getInstance(AndroidInjection.appContext).beginUniqueWork("${WORK_THETA}_$productId", ExistingWorkPolicy.REPLACE, request).enqueue()
    }
}
