/*
 * Serializable pair of a state fingerprint and a nullable throttle timeout that defaults to 0.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
data class CheckState(val stateFingerprint: String, val throttleTimeout: Long? = 0)
