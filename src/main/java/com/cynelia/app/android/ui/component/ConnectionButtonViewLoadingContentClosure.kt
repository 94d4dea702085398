/*
 * Predicate that returns true only when a LoginConnection is Loading, and false for every other
 * state.
 */
package com.cynelia.app.android.ui.component

import com.cynelia.app.models.authentification.LoginConnection

@Suppress("ObjectLiteralToLambda")
internal val ConnectionButtonViewLoadingContentClosure =
    object : Function1<LoginConnection, Boolean> {
        override fun invoke(connection: LoginConnection): Boolean = connection is LoginConnection.Loading
    }
