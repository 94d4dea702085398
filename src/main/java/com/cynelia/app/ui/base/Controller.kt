/*
 * Base for screen controllers that holds a lazily built state flow and an event flow, each exposed
 * read-only. Subclasses supply the first state through computeInitialState, change it with
 * updateState and push one-off events with sendEvent, both on uiDispatcher. On construction it
 * adds its class name to logMap and sends the map to Crashlytics.
 */
package com.cynelia.app.ui.base

import com.cynelia.app.Injector
import com.cynelia.app.uiDispatcher
import com.rickclephas.kmp.nativecoroutines.NativeCoroutinesState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

abstract class Controller<State, Event, Interaction>(
    val scope: CoroutineScope,
    protected val logMap: LinkedHashMap<String, String> = LinkedHashMap(),
    toLog: Boolean = true
) {
    @NativeCoroutinesState
    internal val mutableState: MutableStateFlow<State> by lazy {
        // The first read of state or mutableState blocks that thread until computeInitialState
        // returns; without an override the default throws.
        runBlocking {
            MutableStateFlow(computeInitialState())
        }
    }
    @NativeCoroutinesState
    val state: StateFlow<State> by lazy {
        mutableState.asStateFlow()
    }

    @NativeCoroutinesState
    internal val mutableEvent: MutableSharedFlow<Event> by lazy {
        // With no replay or buffer, emit suspends until every current collector takes the event,
        // and events sent with no collector are lost.
        MutableSharedFlow()
    }
    @NativeCoroutinesState
    val event: SharedFlow<Event> by lazy {
        mutableEvent.asSharedFlow()
    }

    protected open suspend fun computeInitialState(): State = error("computeInitialState is not implemented")


    init {
        if (toLog) {
            this::class.simpleName?.let {
                // For example, ProfileController is logged as Profile.
                logMap["controller"] = it.replace("Controller", "")
            }
            Injector.Platform.firebaseProvider.logCrashlytics(logMap)
        }
    }

    private var lastPTR: Long = 0L

    // Allows at most one pull-to-refresh per 60 seconds
    fun canDoPTR(): Boolean {
        val now = Clock.System.now().epochSeconds
        // lastPTR starts at 0, so the first call passes; after a pass at 1000 s, a call at 1059
        // fails and one at 1060 passes.
        return if (now - lastPTR < 60) {
            false
        } else {
            lastPTR = now
            true
        }
    }

    open fun onInteraction(interaction: Interaction) {

    }


    open suspend fun sendEvent(eventProvider: () -> Event) {
        withContext(uiDispatcher) {
            mutableEvent.emit(eventProvider.invoke())
        }
    }

    open suspend fun updateState(stateProvider: (State) -> State) {
        withContext(uiDispatcher) {
            while (true) {
                val current = mutableState.value
                val new: State = stateProvider.invoke(current)
                // This fails if the value changed after it was read, and the loop then reruns
                // stateProvider on the newer value, so stateProvider may run more than once.
                val success = mutableState.compareAndSet(current, new)
                if (success) {
                    break
                }
                // else retry
            }
        }
    }
}
