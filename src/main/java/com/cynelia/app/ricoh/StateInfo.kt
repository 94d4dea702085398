/*
 * Serializable record of an optional fingerprint and ThetaState, both null by default.
 */
package com.cynelia.app.ricoh

import kotlinx.serialization.Serializable

@Serializable
public data class StateInfo(
    val fingerprint: String? = null,
    val state: ThetaState? = null,
)
