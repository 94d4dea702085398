/*
 * Builds the Job that queues a picture transfer for a product id.
 */
package com.cynelia.app.platforms.workers

const val WORK_THETA = "work_theta"

object WorkProvider {
    fun thetaTransfer(productId: Int): Job {
        return WorkThetaTransferAndroid(productId)
    }
}
