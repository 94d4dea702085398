/*
 * Holds fixed composable lambdas, three of which call LoginScreen with a full-size modifier, a
 * hand-built LoginState and a no-op callback. Those three differ only in connection status, the
 * check-box entry and the last two LoginState arguments. Each property is set when the object is
 * first initialised, and is cast to the plain (Composer, Int) -> Unit shape so a caller can invoke
 * it directly with a composer.
 */
package com.cynelia.app.android.screen.authentification.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.cynelia.app.models.authentification.LoginAccount
import com.cynelia.app.models.authentification.LoginCheck
import com.cynelia.app.models.authentification.LoginConnection
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.screen.authentification.login.LoginState

// Cached composable lambdas rendering LoginScreen with sample states.
object `ComposableSingletons$LoginScreenKt` {
    /**
     * Wraps an empty body, so invoking it emits no UI.
     */
    internal var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1343407552,
        false,
        @Composable {}
    ) as (Composer, Int) -> Unit
    /**
     * Idle connection with the check box on, a non-null text as the ninth LoginState argument and
     * true as the last one. It is the only case here that sets both of those.
     */
    internal var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        -1704276425,
        false,
        @Composable {
            LoginScreen(
                Modifier.Companion.fillMaxSize(),
                LoginState(
                    HeaderData.detail(""),
                    LoginAccount("Camille R", null),
                    "username",
                    "password",
                    "Se connecter",
                    "Se connecter avec Microsoft",
                    LoginConnection.Idle,
                    LoginCheck("Rester connecté", true),
                    "Votre téléphone n\'est pas sécurisé",
                    true
                ),
                {})
        }
    ) as (Composer, Int) -> Unit
    /**
     * This is the only state here that uses LoginConnection.Error, carrying a long repeated
     * message. Its check box is off, and the last two arguments are null and false.
     */
    internal var lambda_3: (Composer, Int) -> Unit = composableLambdaInstance(
        -1875901283,
        false,
        @Composable {
            LoginScreen(
                Modifier.Companion.fillMaxSize(),
                LoginState(
                    HeaderData.detail(""),
                    LoginAccount("Camille R", null),
                    "username",
                    "password",
                    "Se connecter",
                    "Se connecter avec Microsoft",
                    LoginConnection.Error(
                        "Compte non reconnu Votre téléphone n'est pas sécurisé Votre téléphone n'est pas sécurisé"
                    ),
                    LoginCheck("Resté connecté", false),
                    null,
                    false
                ),
                {})
        }
    ) as (Composer, Int) -> Unit
    /**
     * Identical to lambda_3 except the connection is Idle, which makes it the plain idle case.
     */
    internal var lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
        1892587587,
        false,
        @Composable {
            LoginScreen(
                Modifier.Companion.fillMaxSize(),
                LoginState(
                    HeaderData.detail(""),
                    LoginAccount("Camille R", null),
                    "username",
                    "password",
                    "Se connecter",
                    "Se connecter avec Microsoft",
                    LoginConnection.Idle,
                    LoginCheck("Resté connecté", false),
                    null,
                    false
                ),
                {})
        }
    ) as (Composer, Int) -> Unit
}
