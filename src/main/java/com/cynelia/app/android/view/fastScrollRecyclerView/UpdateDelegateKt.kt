/*
 * Factories for UpdateDelegate, with a callback that takes or ignores the new value.
 */
@file:JvmName("UpdateDelegateKt")

package com.cynelia.app.android.view.fastScrollRecyclerView

fun <T> onUpdate(update: (T) -> Unit) = UpdateDelegate(update)

fun <T> onUpdate(update: () -> Unit) = UpdateDelegate<T> { update() }
