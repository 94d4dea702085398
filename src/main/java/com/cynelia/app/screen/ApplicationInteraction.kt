/*
 * Lists the user actions and app events the application screen reacts to; because the class is
 * sealed, a `when` over it must cover each case. Only OpenUri and ActionGenericClick carry data,
 * and the rest are singletons whose toString is their name.
 */
package com.cynelia.app.screen

import com.cynelia.app.models.common.toast.ActionGeneric

sealed class ApplicationInteraction {
    data object UpdateApp : ApplicationInteraction()
    data object SkipUpdate : ApplicationInteraction()
    data object ForceUpdateDismiss : ApplicationInteraction()
    data object DialogGenericDismiss : ApplicationInteraction()
    data object DialogGenericCancel : ApplicationInteraction()
    data object DialogGenericOk : ApplicationInteraction()
    data object OnEnterApp : ApplicationInteraction()
    data object OnLeaveApp : ApplicationInteraction()
    data object OpinionOk : ApplicationInteraction()
    data object OpinionDismiss : ApplicationInteraction()
    data class OpenUri(val notificationStr: String) : ApplicationInteraction()
    data class ActionGenericClick(val action: ActionGeneric) : ApplicationInteraction()
}
