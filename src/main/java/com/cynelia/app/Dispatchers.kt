/*
 * Names the main-thread and IO dispatchers that coroutines switch between.
 */
package com.cynelia.app

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Main thread: state updates, events and everything that touches views.
 */
val uiDispatcher: CoroutineDispatcher = Dispatchers.Main

/**
 * Blocking work: network calls, database and file access.
 */
val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * JvmName avoids a JVM clash with the getter Kotlin makes for uiDispatcher.
 */
@JvmName("getUiDispatcherOf") fun getUiDispatcher(): CoroutineDispatcher = uiDispatcher
