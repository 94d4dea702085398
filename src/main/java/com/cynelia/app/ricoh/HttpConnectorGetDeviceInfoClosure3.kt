/*
 * The NetworkError is dropped without being read, so no cause of the failure survives this
 * mapping.
 */
package com.cynelia.app.ricoh

import com.cynelia.app.network.base.NetworkError

/**
 * Maps any network error to null, which connect() reports as an unreachable device.
 */
object HttpConnectorGetDeviceInfoClosure3 : (NetworkError) -> DeviceInfo? {

    override fun invoke(
        networkError: NetworkError,
    ) = null
}
