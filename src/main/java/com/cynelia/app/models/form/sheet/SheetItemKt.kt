/*
 * Widens state flows typed to one SheetItem subtype into flows typed to SheetItem, so each can be
 * stored where a MutableStateFlow<SheetItem> is required, such as SheetItemFlow's flowItem. The
 * cast returns the same flow object, so it is still the flow that collectors of the narrower type
 * observe.
 */
@file:JvmName("SheetItemKt")

package com.cynelia.app.models.form.sheet

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<SheetItem.Counter>.castCounter(): MutableStateFlow<SheetItem> {
    // The cast is unchecked because generic types are erased at runtime. Callers should assign
    // only Counter values through the returned reference.
    @Suppress("UNCHECKED_CAST")
    return this as MutableStateFlow<SheetItem>
}

fun MutableStateFlow<SheetItem.Communication>.castCommunication(): MutableStateFlow<SheetItem> {
    @Suppress("UNCHECKED_CAST")
    return this as MutableStateFlow<SheetItem>
}

fun MutableStateFlow<SheetItem.Information>.castInfo(): MutableStateFlow<SheetItem> {
    @Suppress("UNCHECKED_CAST")
    return this as MutableStateFlow<SheetItem>
}

fun MutableStateFlow<SheetItem.Order>.castOrder(): MutableStateFlow<SheetItem> {
    @Suppress("UNCHECKED_CAST")
    return this as MutableStateFlow<SheetItem>
}

fun MutableStateFlow<SheetItem.Radio>.castRadio(): MutableStateFlow<SheetItem> {
    @Suppress("UNCHECKED_CAST")
    return this as MutableStateFlow<SheetItem>
}
