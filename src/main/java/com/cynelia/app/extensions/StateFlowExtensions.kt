/*
 * Derives a read-only StateFlow by mapping another StateFlow within a given scope, started eagerly
 * by default.
 */
package com.cynelia.app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun <T, R> StateFlow<T>.mapState(
    scope: CoroutineScope,
    sharingStarted: SharingStarted = SharingStarted.Eagerly,
    transform: (value: T) -> R,
): StateFlow<R> =
    map(transform).stateIn(
        scope = scope,
        started = sharingStarted,
        initialValue = transform(this.value)
    )
