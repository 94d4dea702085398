/*
 * Events for the user detail screen; GotoBack is the only case.
 */
package com.cynelia.app.screen.common.users.detail

sealed class UserDetailEvent {
    data object GotoBack : UserDetailEvent()
}
