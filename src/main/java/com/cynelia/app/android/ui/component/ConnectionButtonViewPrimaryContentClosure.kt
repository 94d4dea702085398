/*
 * Predicate that returns true for the Idle, Restore and IdleDisable states of a LoginConnection,
 * and false for any other state.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.authentification.LoginConnection

@Suppress("ObjectLiteralToLambda")
internal val ConnectionButtonViewPrimaryContentClosure =
    object : Function1<LoginConnection, Boolean> {
        override fun invoke(
            connection: LoginConnection
        ): Boolean =
            connection is LoginConnection.Idle ||
                connection is LoginConnection.Restore ||
                connection is LoginConnection.IdleDisable
    }
