/*
 * For MAIL, listener passes value to the platform open manager's openMail; every other
 * ContactsCommunication constant does nothing.
 */
@file:JvmName("BottomActionTypeKt")

package com.cynelia.app.models.general.bottomAction

import com.cynelia.app.Injector

fun ContactsCommunication.listener(value:String){
    when(this){
        ContactsCommunication.MAIL -> Injector.Platform.openManager.openMail(value)
        else -> {}
    }
}
