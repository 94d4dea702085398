/*
 * Wraps an untyped producer as a ViewModelStoreOwner producer: each call runs it and casts the
 * result, throwing ClassCastException for any other type.
 */
package com.cynelia.app.android.screen.common.dialogs.mail

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class MailFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
