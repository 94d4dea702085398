/*
 * Wraps any form item in a new MutableStateFlow that holds it as the initial value.
 */
@file:JvmName("FormItemKt")

package com.cynelia.app.models.form.item

import kotlinx.coroutines.flow.MutableStateFlow

fun <T : FormItem> T.toMutableStateFlow(): MutableStateFlow<T> {
    return MutableStateFlow(this)
}
