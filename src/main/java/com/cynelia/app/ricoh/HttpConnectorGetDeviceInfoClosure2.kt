/*
 * Widens a non-null DeviceInfo to DeviceInfo? without changing it, matching the error mapper's
 * result type.
 */
package com.cynelia.app.ricoh

/**
 * The decoded device info passes through unchanged.
 */
object HttpConnectorGetDeviceInfoClosure2 : (DeviceInfo) -> DeviceInfo? {

    override fun invoke(
        value: DeviceInfo,
    ) = value
}
