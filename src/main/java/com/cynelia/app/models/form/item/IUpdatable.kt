/*
 * Exposes a coroutine scope, suspending state transforms and events built by a supplied function.
 */
package com.cynelia.app.models.form.item

import kotlinx.coroutines.CoroutineScope

interface IUpdatable<State, Event> {

    fun scope(): CoroutineScope

    suspend fun update(state: (State) -> State)

    suspend fun send(event: () -> Event)

}
